/*
 * Sends the user's feedback off the UI thread and then returns to the collection screen.
 * onPreExecute shows the activity's progress dialog. doInBackground builds a Feedback from the
 * device info, the message and email fields, a fixed version string and the device id, then stores
 * the send result in the activity's sent flag. onPostExecute dismisses the dialog, shows a thanks
 * or failure message based on that flag and starts PoemsCollectionActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package best.poems.free.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.NetworkMessages;
import best.poems.free.model.Feedback;
import best.poems.free.store.StoreDelegate;

final class FeedBackTask extends AsyncTask {

	final FeedBackActivity activity;

	FeedBackTask(FeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		try{

			Feedback feedback = new Feedback();
			feedback.setDeviceInfo(AppUtils.getDeviceInfo(activity.appContext));
			// Both EditText fields are read on the background thread at the moment the task runs,
			// not when it was created.
			feedback.setMessage(activity.feedbackText.getText().toString());
			feedback.setVersion("Android 2.0.1 - 5");
			feedback.setDeviceId(Settings.System.getString(
					activity.appContext.getContentResolver(),
					Settings.Secure.ANDROID_ID));
			feedback.setEmail(activity.emailText.getText().toString());

			StoreDelegate delegate = new StoreDelegate();
			// The result is passed back through the activity's sent field while the task's own
			// return value stays null. If any step above throws, sent keeps whatever value it had
			// before.
			activity.sent = delegate.sendFeedback(feedback);
		} catch (Exception e) {
			AppUtils.logError("AsyncTask - doInBackgorud\n"
					+ e.getLocalizedMessage(), activity.appContext, e,
					"FeedBackActivity");
		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		try {
			activity.progressDialog.dismiss();

			if (activity.sent) {
				AppUtils.showMessage(activity.appContext,
						NetworkMessages.feedbackThanks);
			} else {
				AppUtils.showMessage(activity.appContext,
						NetworkMessages.feedbackFailed);
			}
			super.onPostExecute(result);
			Intent intent = new Intent(activity.getApplicationContext(),
					PoemsCollectionActivity.class);
			// With CLEAR_TOP, if a collection screen is already in the task, the screens above it,
			// this feedback screen among them, are closed.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);

		} catch (Exception e) {
			AppUtils.logError("AsyncTask - onPostExecute\n"
					+ e.getLocalizedMessage(), activity.appContext, e,
					"FeedBackActivity");
		}
	}

	@Override
	protected final void onPreExecute() {
		try {
			activity.progressDialog.show();
			super.onPreExecute();
		} catch (Exception e) {
			AppUtils.logError("AsyncTask - onPreExecute\n"
					+ e.getLocalizedMessage(), activity.appContext, e,
					"FeedBackActivity");
		}
	}
}
