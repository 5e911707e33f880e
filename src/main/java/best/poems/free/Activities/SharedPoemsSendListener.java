/*
 * On click, shares the text currently in the activity's messageInput through a new FacebookPoster,
 * so the text is read at click time and not when the listener is built.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class SharedPoemsSendListener implements DialogInterface.OnClickListener{

	final SharedPoemsActivity activity;
	
	SharedPoemsSendListener(SharedPoemsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		
		new FacebookPoster(activity.context, activity).shareText(activity.messageInput.getText().toString());
		
	}
}
