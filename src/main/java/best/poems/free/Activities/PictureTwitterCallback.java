/*
 * Handles completion of a tweet for the picture screen, reached through the
 * PictureTwitterClickListener that started the post. That listener's activity supplies both the
 * loading dialog to close and the context for the message. Results map one to one onto
 * TwitterResult values, which AppConfig.showTwitterMessage turns into toasts.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

/**
 * Handles the result of a tweet from the picture screen: closes its loading dialog, then shows the
 * matching message.
 */
final class PictureTwitterCallback extends ResultCallback {
    PictureTwitterCallback(PictureTwitterClickListener pOwner) {
		owner = pOwner;
	}

	/**
	 * Set once in the constructor; the dialog and the context are both read through it when the
	 * result arrives, not at construction.
	 */
	final PictureTwitterClickListener owner;

	@SuppressWarnings("deprecation")
	@Override
	public final void onResult(String pResult) {
        // Dismissed before any matching, so the dialog closes even for an unknown result. A null
        // result throws here.
        owner.activity.loadingDialog.dismiss();
        // Matching is exact and case-sensitive; any other string shows no message.
        if(pResult.equals("Success")) {
            // For example "Failed" gives FAILED and the toast "Failed to post on Twitter", while
            // "failed" shows nothing.
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.SUCCESS, owner.activity.context);
        } else if(pResult.equals("Failed")){
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, owner.activity.context);
        } else if(pResult.equals("duplicate")){
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.DUPLICATE, owner.activity.context);
        } else if(pResult.equals("CANCELLED")){
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.CANCELLED, owner.activity.context);
        }
    }
}
