/*
 * Receives the outcome of a tweet started by PicturePoemsCategoriesTwitterListener, closes its
 * progress dialog and shows a message for the status.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

final class PicturePoemsCategoriesTwitterCallback
extends ResultCallback {
    final PicturePoemsCategoriesTwitterListener parent;

    PicturePoemsCategoriesTwitterCallback(PicturePoemsCategoriesTwitterListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(String statusCode) {
        // The dialog is dismissed before any status check, so it closes for every result,
        // including unknown ones.
        this.parent.activity.progressDialog.dismiss();
        // Matching is exact and case-sensitive. Success, Failed, duplicate and CANCELLED each map
        // to a message, and any other status shows none.
        if (statusCode.equals("Success")) {
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.SUCCESS, this.parent.activity.context);
        } else if (statusCode.equals("Failed")) {
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, this.parent.activity.context);
        } else if (statusCode.equals("duplicate")) {
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.DUPLICATE, this.parent.activity.context);
        } else if (statusCode.equals("CANCELLED")) {
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.CANCELLED, this.parent.activity.context);
        }
    }
}
