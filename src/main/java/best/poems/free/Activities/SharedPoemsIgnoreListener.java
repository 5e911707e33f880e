/*
 * Dialog button listener for the shared-poems screen whose click handler is empty, so a click does
 * nothing further.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class SharedPoemsIgnoreListener implements DialogInterface.OnClickListener{
	
	final SharedPoemsActivity activity;
	
	SharedPoemsIgnoreListener(SharedPoemsActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
