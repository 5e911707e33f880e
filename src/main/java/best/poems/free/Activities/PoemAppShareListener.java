/*
 * Handles the app-promotion button of the poem reader's dialog: a click builds a FacebookPoster
 * from the reader's context and the reader, then hands it the invite text.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;
import best.poems.free.Utilities.FacebookMessages;

final class PoemAppShareListener implements
		DialogInterface.OnClickListener {
	
	final PoemActivity activity;

	PoemAppShareListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Posts the fixed invite text. Nothing from the current poem is included.
		FacebookPoster fbPoster = new FacebookPoster(activity.context, activity);
		fbPoster.shareText(FacebookMessages.fbInviteText);
	}
	
}
