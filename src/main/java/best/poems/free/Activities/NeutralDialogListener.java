package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Neutral button handler with no action. The dialog closes on click.
 */
final class NeutralDialogListener implements
		DialogInterface.OnClickListener {
	
	final PoemActivity activity;

	NeutralDialogListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
	
}
