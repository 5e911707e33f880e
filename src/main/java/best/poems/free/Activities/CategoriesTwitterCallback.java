/*
 * Receives the outcome of a tweet posted through CategoriesTwitterListener, closes the progress
 * dialog that listener opened, and shows the matching message. The strings Success, Failed,
 * duplicate and CANCELLED map to the four TwitterResult values. Matching is case-sensitive, and
 * any other string only closes the dialog.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

final class CategoriesTwitterCallback extends ResultCallback {
	final CategoriesTwitterListener owner;
	CategoriesTwitterCallback(CategoriesTwitterListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onResult(String result) {
		this.owner.activity.progressDialog.dismiss();
		if (result.equals("Success")) {
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST,
					TwitterResult.SUCCESS, this.owner.activity.appContext);
		} else if (result.equals("Failed")) {
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST,
					TwitterResult.FAILED, this.owner.activity.appContext);
		} else if (result.equals("duplicate")) {
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST,
					TwitterResult.DUPLICATE, this.owner.activity.appContext);
		} else if (result.equals("CANCELLED")) {
			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST,
					TwitterResult.CANCELLED, this.owner.activity.appContext);
		}
	}
}
