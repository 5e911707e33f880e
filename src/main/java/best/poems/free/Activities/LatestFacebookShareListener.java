/*
 * Handles the Facebook button of the latest poems dialog: a click posts the edited dialog text,
 * the screen's image and the selected poem, together with the id captured at construction.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class LatestFacebookShareListener implements DialogInterface.OnClickListener{

	/**
	 * The poem id is fixed when the dialog is built, not read at click time.
	 */
	private final long poemId;
	
	final LatestPoemsActivity activity;
	
	
	/**
	 * Build a new one each time the dialog opens, so poemId matches the poem chosen at that time.
	 */
	LatestFacebookShareListener(LatestPoemsActivity activity, long poemId){
		this.activity	= activity;
		this.poemId 	= poemId;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {

		FacebookPoster fbPoster = new FacebookPoster(activity.context,activity);
		
		// selectedPosition must be a valid index into poems when the button is pressed. The text is read
		// from messageEdit at that moment.
		fbPoster.shareWithImage(activity.messageEdit.getText().toString(),poemId, 
				activity.image, activity.poems[activity.selectedPosition]);
		
	}
	

}
