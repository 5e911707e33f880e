/*
 * Dialog click listener that stores the poem activity; its onClick leaves the dialog's default
 * behaviour unchanged and does nothing else.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class ReaderDialogCancelListener implements
		DialogInterface.OnClickListener {
	
	final PoemActivity activity;

	ReaderDialogCancelListener(PoemActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
