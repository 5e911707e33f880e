/*
 * Handles completion of a tweet started by FavoriteTwitterPostListener. It reaches the favourite
 * poems screen through that listener, closes the progress dialog the listener showed, and turns
 * the result string into one of four toast messages through AppConfig.showTwitterMessage.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

/**
 * Maps the tweet result string to a user message.
 */
final class FavoriteTwitterPostCallback extends ResultCallback {

	final FavoriteTwitterPostListener parent;

	FavoriteTwitterPostCallback(final FavoriteTwitterPostListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(final String result) {
		// The dialog closes for every result, even unrecognised ones.
		parent.activity.progressDialog.dismiss();
		// Matches are exact and case-sensitive; any other string shows no message.
		if (result.equals("Success")) {

            // Each branch maps one known string to its TwitterResult; for example "duplicate" in
            // lower case gives DUPLICATE, while "Duplicate" shows nothing.
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.SUCCESS, parent.activity.appContext);
		} else if (result.equals("Failed")) {

            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, parent.activity.appContext);
		} else if (result.equals("duplicate")) {

            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.DUPLICATE, parent.activity.appContext);
		} else if (result.equals("CANCELLED")) {

            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.CANCELLED, parent.activity.appContext);
		}
	}
}
