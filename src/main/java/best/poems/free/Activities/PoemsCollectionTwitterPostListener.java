/*
 * Posts a poem text as a tweet from PoemsCollectionActivity when its dialog button is pressed. It
 * checks the network first, then the login state. A logged-in user gets a progress dialog and a
 * TwitterPoster call whose callback closes the dialog. Otherwise the login screen opens, or a
 * no-internet message is shown.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.quotes.free.R;

import com.twitter.ezeesms.android.LoginActivity;
import com.twitter.ezeesms.android.TwitterPoster;

final class PoemsCollectionTwitterPostListener implements DialogInterface.OnClickListener {

    private final String text;
    final PoemsCollectionActivity activity;

    PoemsCollectionTwitterPostListener(PoemsCollectionActivity parentActivity, String poemText) {
        this.activity = parentActivity;
        this.text = poemText;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (AppUtils.isNetworkAvailable(this.activity.appContext)) {
            Context context = this.activity.appContext;

            if (LoginActivity.isLoggedIn(context)) {
                try {
                    // The dialog is made indeterminate with the app icon and a wait title before
                    // posting. PoemsCollectionTwitterCallback dismisses it when the result
                    // arrives.
                    activity.progressDialog.setIndeterminate(true);
                    activity.progressDialog.setIcon(R.drawable.icon);
                    activity.progressDialog.setTitle(R.string.please_wait_title);
                    activity.progressDialog.show();
                    TwitterPoster.postTweet(context, activity, this.text, new PoemsCollectionTwitterCallback(this));
                } catch (Exception e) {
                    // If starting the post throws, the dialog is closed here so it does not stay
                    // on screen, and a short "ERROR" toast is shown.
                    activity.progressDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(context, "ERROR", Toast.LENGTH_SHORT).show();
                }
            } else {
                // When the user is not logged in, only the login screen opens. The text is not
                // posted, so sharing must be started again after logging in.
                Intent myIntent = new Intent(context, LoginActivity.class);
                activity.startActivity(myIntent);
            }
        } else {
            AppUtils.showMessage(this.activity.appContext, ConnectionMessages.noInternet);
        }
    }
}
