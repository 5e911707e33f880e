/*
 * Dialog button handler that shares the fixed Facebook invite text through FacebookPoster. A new
 * poster is created on each click with the activity's context and the activity itself.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.FacebookPoster;

final class TopRatedPostListener implements DialogInterface.OnClickListener {

	final TopRatedPoemsActivity activity;
	
	TopRatedPostListener(TopRatedPoemsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {

		FacebookPoster fbPoster = new FacebookPoster(this.activity.context, this.activity);
		fbPoster.shareText(FacebookMessages.fbInviteText);
		
	}
}
