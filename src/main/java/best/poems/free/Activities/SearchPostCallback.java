package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.ShareAction;
import best.poems.free.Utilities.ShareResult;

import com.twitter.ezeesms.android.ResultCallback;

/**
 * Turns the tweet result string into a ShareResult message.
 */
final class SearchPostCallback extends ResultCallback {

	final SearchPostListener parent;

	SearchPostCallback(SearchPostListener searchPostListener) {
		parent = searchPostListener;
	}

	@Override
	public final void onResult(String result) {

		// Dismissed first, so the dialog closes for every result, including ones matched below by
		// nothing.
		parent.activity.progressDialog.dismiss();

		// Matching is exact and case-sensitive ("Success", "duplicate", "CANCELLED"). Any other
		// string shows no message.
		if (result.equals("Success")) {

			AppConfig.showTwitterMessage(ShareAction.TWITTER_POST, ShareResult.SUCCESS,
					parent.activity.appContext);
		
		} else if (result.equals("Failed")) {
			
			AppConfig.showTwitterMessage(ShareAction.TWITTER_POST, ShareResult.FAILED,
					parent.activity.appContext);
		
		} else if (result.equals("duplicate")) {
			
			AppConfig.showTwitterMessage(ShareAction.TWITTER_POST, ShareResult.DUPLICATE,
					parent.activity.appContext);
		
		} else if (result.equals("CANCELLED")) {
			AppConfig.showTwitterMessage(ShareAction.TWITTER_POST, ShareResult.CANCELLED,
					parent.activity.appContext);
			
		}

	}
}
