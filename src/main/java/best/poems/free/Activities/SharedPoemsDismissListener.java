/*
 * Dialog button listener for the shared-poems screen whose click handler is empty, so a click does
 * nothing further.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class SharedPoemsDismissListener implements DialogInterface.OnClickListener{

	final SharedPoemsActivity activity;
	
	SharedPoemsDismissListener(SharedPoemsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
