/*
 * Dialog button listener holding a LatestPoemsActivity. Its onClick is empty, so a click has only
 * the dialog's own effect.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class ShareDialogDismissListener implements DialogInterface.OnClickListener{
	
	final LatestPoemsActivity activity;

	ShareDialogDismissListener(LatestPoemsActivity activity){
		
		this.activity = activity;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {


	}
	


}
