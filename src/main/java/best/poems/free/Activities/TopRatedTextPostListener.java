/*
 * Dialog button handler that shares the current contents of the activity's message input through a
 * new FacebookPoster. The input is read only when the button is pressed.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class TopRatedTextPostListener implements DialogInterface.OnClickListener {

	final TopRatedPoemsActivity activity;
	
	TopRatedTextPostListener(TopRatedPoemsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {

		FacebookPoster fbPoster = new FacebookPoster(this.activity.context, this.activity);
		fbPoster.shareText(this.activity.messageInput.getText().toString());
		
	}
}
