/*
 * Handles the app-promotion button on the latest poems screen, passing the screen as both context
 * holder and activity to a FacebookPoster built for each click.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.FacebookPoster;

/**
 * Any button, whatever which is, starts a Facebook share of the fixed app invite text.
 */
final class LatestAppShareListener implements DialogInterface.OnClickListener{
	
	final LatestPoemsActivity activity;
	
	LatestAppShareListener(LatestPoemsActivity activity){
		
		this.activity = activity;
		
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
			// No poem data is read, so this works even when no poem is selected.
			FacebookPoster fbPoster = new FacebookPoster(activity.context,activity);

			fbPoster.shareText(FacebookMessages.fbInviteText);
			
	}
	

}
