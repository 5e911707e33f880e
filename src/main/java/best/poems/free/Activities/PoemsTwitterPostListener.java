/*
 * Tweets a poem text from PoemsActivity when its dialog button is pressed. Without a network it
 * shows a no-internet message. Without a login it opens the login screen. Otherwise it posts
 * through TwitterPoster with a PoemsTwitterCallback.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import best.poems.free.Utilities.AppUtils;
import best.poems.quotes.free.R;

import com.twitter.ezeesms.android.LoginActivity;
import com.twitter.ezeesms.android.TwitterPoster;

final class PoemsTwitterPostListener implements DialogInterface.OnClickListener {

    private final String text;
    final PoemsActivity activity;

    PoemsTwitterPostListener(PoemsActivity parentActivity, String poemText) {
        this.activity = parentActivity;
        this.text = poemText;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (AppUtils.isNetworkAvailable(this.activity.context)) {
            if (LoginActivity.isLoggedIn(activity.context)) {
                try {
                    // This reuses the activity's loadingDialog and changes its icon and title. The
                    // callback dismisses it once the result arrives.
                    activity.loadingDialog.setIndeterminate(true);
                    activity.loadingDialog.setIcon(R.drawable.icon);
                    activity.loadingDialog.setTitle(R.string.please_wait_title);
                    activity.loadingDialog.show();
                    TwitterPoster.postTweet(this.activity.context, activity, this.text, new PoemsTwitterCallback(this));
                } catch (Exception e) {
                    // If the post cannot be started, the dialog is closed here and a short "ERROR"
                    // toast is shown.
                    activity.loadingDialog.dismiss();
                    e.printStackTrace();
                    Toast.makeText(activity.context, "ERROR", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Only the login screen opens here, so nothing is posted until the user shares
                // again.
                Intent myIntent = new Intent(activity.context, LoginActivity.class);
                activity.startActivity(myIntent);
            }
        } else {
            AppUtils.showMessage(this.activity.context, best.poems.free.Utilities.ConnectionMessages.noInternet);
        }
    }
}
