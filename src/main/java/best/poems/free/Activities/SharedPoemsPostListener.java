/*
 * Posts a fixed message as a tweet when its dialog button is clicked. It checks for a network
 * first and then for a Twitter login. Without a login it opens LoginActivity instead of posting,
 * and without a network it shows the no-internet message. While the post runs, the activity's
 * progress dialog stays open until SharedPoemsPostCallback dismisses it.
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

final class SharedPoemsPostListener implements DialogInterface.OnClickListener {
	
	/**
	 * Text to tweet, fixed when the listener is built.
	 */
	private final String message;
	
	final SharedPoemsActivity activity;
	
	SharedPoemsPostListener(SharedPoemsActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (AppUtils.isNetworkAvailable(activity.context)) {

			if (LoginActivity.isLoggedIn(activity.context)) {

				try {

					activity.progressDialog.setIndeterminate(true);
					activity.progressDialog.setIcon(R.drawable.icon);
					activity.progressDialog
							.setTitle(R.string.please_wait_title);
					activity.progressDialog.show();
					TwitterPoster.postTweet(activity.context, activity, message,
							new SharedPoemsPostCallback(this));

				} catch (Exception e) {

					// If starting the post throws, the dialog shown above is closed here so it
					// does not stay open, and the failure is reported only as a short toast.
					activity.progressDialog.dismiss();
					e.printStackTrace();
					Toast.makeText(activity.context, "ERROR",
							Toast.LENGTH_SHORT).show();

				}

			} else {

				activity.startActivity(new Intent(activity.context,
						LoginActivity.class));
			}

		} else {

			AppUtils.showMessage(activity.context, ConnectionMessages.noInternet);

		}

	}

}
