package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

/**
 * Shares the message given at construction (the app invite text) through FacebookPoster, whichever button was pressed.
 */
final class SearchAppShareListener implements DialogInterface.OnClickListener{
	
	final SearchPoemsActivity activity;
	private final String message;
	
	SearchAppShareListener(SearchPoemsActivity activity, String poemMessage) {
		this.activity = activity;
		message = poemMessage;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int i) {

		new FacebookPoster(activity.appContext, activity).shareText(message);
	
	}
}
