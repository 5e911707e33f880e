/*
 * Receives the result of a tweet posted from PoemsActivity, closes the activity's loadingDialog
 * and shows the matching message. That is the same dialog PoemsLoadTask uses while loading the
 * list.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

final class PoemsTwitterCallback extends ResultCallback {

    final PoemsTwitterPostListener parent;

    PoemsTwitterCallback(PoemsTwitterPostListener parentListener) {
        this.parent = parentListener;
    }

    @Override
    public final void onResult(String result) {
        // The dialog closes on every result before the exact, case-sensitive comparison. A string
        // outside the four handled values shows no message.
        this.parent.activity.loadingDialog.dismiss();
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
