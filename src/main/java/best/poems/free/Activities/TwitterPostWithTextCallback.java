/*
 * Handles completion of tweets posted through TwitterPostWithTextListener. It reaches the screen
 * through that listener's activity field, for both the progress dialog and the message context.
 * The four known result strings map onto TwitterResult values for AppConfig.showTwitterMessage.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

/**
 * Handles the result of a tweet posted by TwitterPostWithTextListener: closes its progress dialog,
 * then shows the message matching the result.
 */
final class TwitterPostWithTextCallback extends ResultCallback {
    TwitterPostWithTextCallback(TwitterPostWithTextListener listener) {
        owner = listener;
    }

    /**
     * Read only when the result arrives, so the listener's activity must still hold its progress
     * dialog at that point.
     */
    final TwitterPostWithTextListener owner;

    /**
     * "CANCELLED" maps to CANCELLED, which AppConfig shows as the text being too long for Twitter.
     */
    @Override
    public final void onResult(String result) {
        // Dismissed before any matching, so the dialog closes even for an unknown result. A null
        // result throws here.
        owner.activity.progressDialog.dismiss();
        // Matching is exact and case-sensitive; any other string shows no message.
        if(result.equals("Success"))
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.SUCCESS, owner.activity.context);
        else
        if(result.equals("Failed"))
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, owner.activity.context);
        else
        if(result.equals("duplicate"))
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.DUPLICATE, owner.activity.context);
        else
        if(result.equals("CANCELLED"))
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.CANCELLED, owner.activity.context);
    }
}
