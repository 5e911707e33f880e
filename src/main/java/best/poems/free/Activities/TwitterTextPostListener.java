/*
 * Dialog button listener that tweets a fixed text for FavoritePoemsActivity. With no network it
 * shows a no-internet message, and when logged out it opens the login screen without posting.
 * Otherwise it shows the progress dialog and posts, leaving TwitterTextPostCallback to dismiss the
 * dialog and report the result.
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

final class TwitterTextPostListener implements DialogInterface.OnClickListener {
	final FavoritePoemsActivity activity;
	private final String text;

    TwitterTextPostListener(final FavoritePoemsActivity activity, final String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		if (AppUtils.isNetworkAvailable(activity.appContext)) {
			if (LoginActivity.isLoggedIn(activity.appContext)) {
				try {
					activity.progressDialog.setIndeterminate(true);
					activity.progressDialog.setIcon(R.drawable.icon);
					activity.progressDialog.setTitle(R.string.please_wait_title);
					activity.progressDialog.show();
					TwitterPoster.postTweet(activity.appContext, activity, text,
							new TwitterTextPostCallback(this));
				} catch (Exception e) {
					// The post did not start normally, so the dialog is dismissed here and a short
					// ERROR toast is shown.
					activity.progressDialog.dismiss();
					e.printStackTrace();
					Toast.makeText(activity.appContext, "ERROR", Toast.LENGTH_SHORT).show();
				}
			} else {
				activity.startActivity(new Intent(activity.appContext, LoginActivity.class));
			}
		} else {

            AppUtils.showMessage(activity.appContext, ConnectionMessages.noInternet);
		}
	}
}
