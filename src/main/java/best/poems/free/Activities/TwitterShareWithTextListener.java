/*
 * On a dialog click, tweets a message that was fixed when the listener was built. It shows
 * no-internet text when offline and opens the login screen when not logged in. Otherwise it shows
 * the activity's progress dialog and starts the post, and its result callback dismisses that
 * dialog later.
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

final class TwitterShareWithTextListener implements
		DialogInterface.OnClickListener {
	
	/**
	 * Captured at construction, so edits made after the listener is built do not change what is
	 * posted.
	 */
	private final String message;
	final PoemActivity activity;

	TwitterShareWithTextListener(PoemActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (AppUtils.isNetworkAvailable(activity.context)) {
			if (LoginActivity.isLoggedIn(activity.context)) {
 
				try { 
					// The shared progress dialog is reconfigured as indeterminate, with the app
					// icon and wait title, before each post.
					activity.progressDialog.setIndeterminate(true);
					activity.progressDialog.setIcon(R.drawable.icon);
					activity.progressDialog
							.setTitle(R.string.please_wait_title);
					activity.progressDialog.show();
					// The callback keeps this listener so that it can reach the activity's
					// progress dialog and context when the result arrives.
					TwitterPoster.postTweet(activity.context,
							activity, message, new TwitterShareResultCallback(this));
				} catch (Exception ex) {
					// If starting the post throws, the dialog is dismissed here so it does not
					// stay on screen, and an error toast is shown.
					activity.progressDialog.dismiss();
					ex.printStackTrace();
					Toast.makeText(activity.context, "ERROR", Toast.LENGTH_SHORT).show();
				}

			} else {
				activity.startActivity(new Intent(
						activity.context, LoginActivity.class));
			}
		} else {
			AppUtils.showMessage(
					activity.context,
					ConnectionMessages.noInternet);
		}
	}
	
}
