package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

/**
 * Shares the stored poem text through FacebookPoster, whichever button was pressed.
 */
final class SearchRetryListener implements DialogInterface.OnClickListener{
	
	final SearchPoemsActivity activity;
	private final String message;
	
	SearchRetryListener(SearchPoemsActivity activity, String poemMessage) {
		this.activity = activity;
		message = poemMessage;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int i) {

		new FacebookPoster(activity.appContext, activity).shareText(message);
	
	}
}
