/*
 * Dialog click listener that stores the poem activity; its onClick handler takes no action on any
 * button.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class DismissDialogListener implements
		DialogInterface.OnClickListener {
	
	final PoemActivity activity;

	DismissDialogListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
