/*
 * Handles a dialog button on the search screen: each click creates a FacebookPoster from the
 * screen's application context and the screen, then shares the stored message.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

/**
 * Shares the message given at construction (the app invite text) through FacebookPoster, whichever button was pressed.
 */
final class SearchAppShareListener implements DialogInterface.OnClickListener{
	
	final SearchPoemsActivity activity;
	/**
	 * Fixed at construction and never read from an input field.
	 */
	private final String message;
	
	SearchAppShareListener(SearchPoemsActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		new FacebookPoster(activity.appContext, activity).shareText(message);
	
	}
}
