package best.poems.free.Utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;

import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

/**
 * The Vote Controller Class used to ask the server to make a vote entry.
 */

public final class VoteController {

    Context context;
    Activity activity;
    StoreDelegate client;
    ProgressDialog progressDialog;

    /**
     * Read by VoteTask on its background thread.
     */
    String androidId = "";
    long poemId = 0;

    /**
     * VoteTask stores ratePoem's return value here. Values other than the three codes below show
     * no message.
     */
    int result = 0;

    final int successResult = 1;
    final int errorResult = 0;
    final int duplicateResult = 2;

    /**
     * Initialize the controller
     * 
     * @param context
     * @param activity
     */
    public VoteController(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        // Shown and dismissed by VoteTask around the request. The user may cancel it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setIcon(R.drawable.icon);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Posting your vote...");
        progressDialog.setCancelable(true);
    }

    // vote for a poem
    public final void castVote(long poemId) {

        if (AppUtils.isNetworkAvailable(context)) {

            this.poemId = poemId;

            try {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // A null ID is replaced by 9999. An exception leaves the previous value, initially
                // empty.
                if (androidId == null)
                    androidId = "9999"; // use android id 9999 as error value
            } catch (Exception ex) {
            }

            // The request runs only when online.
            new VoteTask(this).execute(new Object[] { null });

        } else {
            AppUtils.showMessage(context, ConnectionMessages.noInternet);
        }
    }
}
