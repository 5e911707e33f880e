/*
 * Receives the outcome of a tweet started by TwitterShareInputListener. It closes the progress
 * dialog shown before posting and maps the result string to a TwitterResult, which AppConfig then
 * shows as a message.
 */
package best.poems.free.Activities;

import static best.poems.free.Utilities.TwitterAction.TWITTER_POST;
import static best.poems.free.Utilities.TwitterResult.CANCELLED;
import static best.poems.free.Utilities.TwitterResult.DUPLICATE;
import static best.poems.free.Utilities.TwitterResult.FAILED;
import static best.poems.free.Utilities.TwitterResult.SUCCESS;

import best.poems.free.Utilities.AppConfig;

import com.twitter.ezeesms.android.ResultCallback;

final class TwitterShareInputResultCallback extends ResultCallback {
	
	final TwitterShareInputListener listener;

	TwitterShareInputResultCallback(TwitterShareInputListener listener) {
		
		this.listener = listener;
	}

	@Override
	public final void onResult(final String result) {
		// Dismissed before any comparison, so the dialog closes whatever result arrives.
		listener.activity.progressDialog.dismiss();
		// Matching is exact and case-sensitive, and the four strings differ in case: "duplicate"
		// is lower case and "CANCELLED" upper case. Any other string only closes the dialog and
		// shows no message.
		if (result.equals("Success")) {

            AppConfig.showTwitterMessage(TWITTER_POST, SUCCESS, listener.activity.context);
        } else if (result.equals("Failed")) {
            AppConfig.showTwitterMessage(TWITTER_POST, FAILED, listener.activity.context);
        } else if (result.equals("duplicate")) {
            AppConfig.showTwitterMessage(TWITTER_POST, DUPLICATE, listener.activity.context);
        } else if (result.equals("CANCELLED")) {
            AppConfig.showTwitterMessage(TWITTER_POST, CANCELLED, listener.activity.context);
        }
	}
}
