/*
 * Handles the result of an image post started by PicturePoemsShareTask, closing the task's wait
 * dialog and showing a message for the status.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

final class PicturePoemsTwitterCallback
extends ResultCallback {
    final PicturePoemsShareTask task;

    PicturePoemsTwitterCallback(PicturePoemsShareTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(String statusCode) {
        this.task.activity.waitDialog.dismiss();
        // Only Success, Failed and Not Found show a message, matched exactly; any other status
        // just closes the dialog.
        if (statusCode.equals("Success")) {
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.SUCCESS, this.task.activity.context);
        } else if (statusCode.equals("Failed")) {
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, this.task.activity.context);
        } else if (statusCode.equals("Not Found")) {
            AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.NOT, this.task.activity.context);
        }
    }
}
