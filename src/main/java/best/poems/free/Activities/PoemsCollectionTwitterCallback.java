/*
 * Receives the result string of a tweet posted from PoemsCollectionActivity, closes that
 * activity's progress dialog and shows the matching message through AppConfig. It reaches the
 * activity through the post listener that created it.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

final class PoemsCollectionTwitterCallback extends ResultCallback {

        final PoemsCollectionTwitterPostListener parent;

        PoemsCollectionTwitterCallback(PoemsCollectionTwitterPostListener parentListener) {
            this.parent = parentListener;
        }

        @Override
        public final void onResult(String result) {
            // The dialog is dismissed before any matching, so it closes for every result. That
            // includes strings that match none of the four cases and show no message.
            this.parent.activity.progressDialog.dismiss();
            // Matching is exact and case-sensitive. "Success", "Failed", "duplicate" and
            // "CANCELLED" each map to one TwitterResult.
            if (result.equals("Success")) {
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
