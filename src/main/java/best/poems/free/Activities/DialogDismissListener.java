/*
 * Click listener tied to a LatestPoemsActivity. Its onClick takes no action, so a click does only
 * what the dialog itself does.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener{

	
	final LatestPoemsActivity activity;
	
	
	DialogDismissListener(LatestPoemsActivity activity){
		
		this.activity = activity;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {

		
	}
}
