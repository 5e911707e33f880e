/*
 * Posts a poem vote for VoteController off the UI thread. onPreExecute shows the controller's
 * progress dialog. doInBackground creates a StoreDelegate and stores ratePoem's code in the
 * controller's result field. onPostExecute closes the dialog and shows the message matching that
 * code. All state passes through the controller, so androidId and poemId must be set before
 * execute, as castVote does.
 */
package best.poems.free.Utilities;

import android.os.AsyncTask;

import best.poems.free.store.StoreDelegate;

final class VoteTask extends AsyncTask {
                
                               final VoteController controller;
                
            VoteTask (VoteController controller) {
                this.controller = controller;
        }

        
               @Override
                       protected final Object doInBackground(Object[] args) {
                
                        try {
                        	controller.client = new StoreDelegate ();
                                // If ratePoem throws, result keeps its earlier value, which is 0
                                // in a new controller and leads to the failure message.
                                controller.result = controller.client.ratePoem(controller.androidId, controller.poemId);
                        } catch (Exception e) {
                                
                        	// The failure is logged rather than rethrown, so onPostExecute still
                        	// runs and closes the dialog.
                        	AppUtils.logError("QuoteSync - doinbackground - Vote" + "\n" + e.getLocalizedMessage(), controller.context, e, "QuoteVoting");
                        }
                
                      return null;
               }
                
               @Override
                       protected final void onPostExecute(final Object result) {
                
                        super.onPostExecute(result);
                
                       // Runs on the UI thread after the background work, closing the dialog
                       // opened in onPreExecute.
                       controller.progressDialog.dismiss();
                
                        // A ratePoem code of 1 shows the success message, 0 the failure message
                        // and 2 the duplicate-vote message.
                        if (controller.result == controller.successResult) {
                                
                                AppUtils.showMessage(controller.context, VoteMessages.voteSuccessMessage);
                                
                        }
                        else if (controller.result == controller.errorResult) {
                                
                                AppUtils.showMessage(controller.context, VoteMessages.voteFailedMessage);
                                
                        }
                        else if (controller.result == controller.duplicateResult) {
                                
                                AppUtils.showMessage(controller.context, VoteMessages.voteDuplicateMessage);
                                
                        }
                }
                
               @Override
                       protected final void onPreExecute() {
                
                        super.onPreExecute();
                
                        controller.progressDialog.show();
                }
}
