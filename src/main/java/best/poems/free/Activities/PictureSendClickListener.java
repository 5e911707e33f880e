/*
 * Dialog button listener that, when clicked, posts the message given at construction through a new
 * FacebookPoster built from the activity's context and the activity.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class PictureSendClickListener
    implements DialogInterface.OnClickListener
{
	PictureSendClickListener(PicturePoemsActivity pActivity, String message) {
		activity = pActivity;
		this.message = message;
	}
	
	final PicturePoemsActivity activity;
	private final String message;

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    	new FacebookPoster(activity.context, activity).shareText(message);
    }
}
