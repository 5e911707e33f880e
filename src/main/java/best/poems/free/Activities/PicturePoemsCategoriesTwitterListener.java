/*
 * Posts a fixed text to Twitter when its dialog button is clicked. With no network, it shows a
 * no-internet message. If the user is not logged in, it opens LoginActivity and does not post.
 * Otherwise it shows the progress dialog and posts, and PicturePoemsCategoriesTwitterCallback
 * closes the dialog when the result arrives.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.quotes.free.R;

import com.twitter.ezeesms.android.LoginActivity;
import com.twitter.ezeesms.android.TwitterPoster;

final class PicturePoemsCategoriesTwitterListener
implements DialogInterface.OnClickListener {
    final PicturePoemsCategoriesActivity activity;
    /**
     * The text is fixed at construction, so each click posts this same string.
     */
    private final String message;

    PicturePoemsCategoriesTwitterListener(PicturePoemsCategoriesActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppUtils.isNetworkAvailable(this.activity.context)) {
            if (LoginActivity.isLoggedIn(this.activity.context)) {
                try {
                    this.activity.progressDialog.setIndeterminate(true);
                    this.activity.progressDialog.setIcon(R.drawable.icon);
                    this.activity.progressDialog.setTitle(R.string.please_wait_title);
                    this.activity.progressDialog.show();
                    TwitterPoster.postTweet(this.activity.context, this.activity, this.message, new PicturePoemsCategoriesTwitterCallback(this));
                }
                catch (Exception ex) {
                    // When starting the post throws, the dialog is closed here and a short ERROR
                    // toast is shown.
                    this.activity.progressDialog.dismiss();
                    ex.printStackTrace();
                    Toast.makeText(this.activity.context, "ERROR", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.activity.startActivity(new Intent(this.activity.context, LoginActivity.class));
            }
        } else {
            AppUtils.showMessage(this.activity.context, ConnectionMessages.noInternet);
        }
    }
}
