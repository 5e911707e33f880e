/*
 * Receives the outcome of a tweet posted from the shared-poems screen and closes the progress
 * dialog that SharedPoemsPostListener opened. It then shows the matching message through
 * AppConfig.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

/**
 * Turns the tweet result string into a TwitterResult message.
 */
final class SharedPoemsPostCallback extends ResultCallback {


	final SharedPoemsPostListener parent;
	
	SharedPoemsPostCallback(SharedPoemsPostListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(String result) {

		// The dialog is dismissed before any matching, so it closes even when the string matches
		// none of the cases.
		parent.activity.progressDialog.dismiss();

		// Matching is exact and case-sensitive: "Success", "Failed", "duplicate" and "CANCELLED"
		// each map to one result, and any other string shows no message.
		if (result.equals("Success")) {
			
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.SUCCESS, parent.activity.context);

		} else if (result.equals("Failed")) {
			
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, parent.activity.context);

		} else if (result.equals("duplicate")) {
			
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.DUPLICATE, parent.activity.context);

		} else if (result.equals("CANCELLED")) {
			
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.CANCELLED, parent.activity.context);

		}
	}
}
