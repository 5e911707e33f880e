/*
 * Dialog button handler that stops any speech playing in the poem activity, whichever button was
 * clicked.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PoemActionConfirmListener implements
		DialogInterface.OnClickListener {
	
	final PoemActivity activity;

	PoemActionConfirmListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.stopSpeech();
	}
	
}
