/*
 * On a dialog click, passes the text typed in the activity's message input to a FacebookPoster. It
 * sends plain text when the activity shows an in-memory list outside search mode. Otherwise it
 * sends the text with the share icon and the current poem.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class PoemShareDialogListener implements
		DialogInterface.OnClickListener {
	
	final PoemActivity activity;

	PoemShareDialogListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		FacebookPoster poster = new FacebookPoster(activity.context, activity);
		if (activity.inMemoryList && !activity.searchMode) {
			
			poster.shareText(activity.messageInput.getText()
					.toString());
			
		} else {
			
			// This branch reads poems[position], so the poem list must be loaded and position must
			// be in range.
			poster.shareWithImage(activity.messageInput.getText()
					.toString(), activity.poems[activity.position].getId(),
					activity.shareIcon,
					activity.poems[activity.position]);
			
		}
	}
	
}
