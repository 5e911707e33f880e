/*
 * On click, shares the fixed FacebookMessages.fbInviteText through a new FacebookPoster built from
 * the activity's context, so the shared text never depends on anything the user typed.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.FacebookPoster;

final class SharedPoemsShareListener implements DialogInterface.OnClickListener{

	final SharedPoemsActivity activity;
	
	SharedPoemsShareListener(SharedPoemsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		new FacebookPoster(activity.context, activity).shareText(FacebookMessages.fbInviteText);
		
	}
}
