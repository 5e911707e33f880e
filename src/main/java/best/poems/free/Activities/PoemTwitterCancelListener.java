/*
 * Handles the dismiss-only Twitter dialog button in the poem reader; the stored reader and both
 * click arguments are never read.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Cancel button handler with no action. The dialog closes on click.
 */
final class PoemTwitterCancelListener implements
		DialogInterface.OnClickListener {
	
	final PoemActivity activity;

	PoemTwitterCancelListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
	
}
