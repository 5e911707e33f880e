/*
 * Handles the post button of the favourite poems Twitter dialog. A click checks the network, then
 * the Twitter login, then shows the screen's progress dialog and posts the text typed in
 * messageInput; FavoriteTwitterPostCallback reports the outcome and dismisses the dialog. Each
 * failing step leaves the progress dialog closed.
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

final class FavoriteTwitterPostListener implements DialogInterface.OnClickListener {
	final FavoritePoemsActivity activity;

    FavoriteTwitterPostListener(final FavoritePoemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		// Network is checked before login; without it only the alert shows.
		if (AppUtils.isNetworkAvailable(activity.appContext)) {
			if (LoginActivity.isLoggedIn(activity.appContext)) {
				try {
					activity.progressDialog.setIndeterminate(true);
					activity.progressDialog.setIcon(R.drawable.icon);
					activity.progressDialog.setTitle(R.string.please_wait_title);
					activity.progressDialog.show();
					// The text is read from messageInput at click time; the callback dismisses the
					// progress dialog.
					TwitterPoster.postTweet(activity.appContext, activity,
							activity.messageInput.getText().toString(), new FavoriteTwitterPostCallback(this));
				} catch (Exception e) {
					// Only exceptions thrown while starting the post land here; the dialog is
					// closed because no callback will come to close it.
					activity.progressDialog.dismiss();
					e.printStackTrace();
					Toast.makeText(activity.appContext, "ERROR", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Not logged in: opens login and posts nothing, so the user must tap again after
				// signing in.
				activity.startActivity(new Intent(activity.appContext, LoginActivity.class));
			}
		} else {

            // The offline path never touches the progress dialog or the login state.
            AppUtils.showMessage(activity.appContext, ConnectionMessages.noInternet);
		}
	}
}
