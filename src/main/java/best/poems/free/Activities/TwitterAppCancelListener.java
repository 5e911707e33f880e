/*
 * The stored reader is never read and both click arguments are ignored, so the handler has no side
 * effect of its own.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Cancel button of the reader's app-share Twitter dialog. Empty on purpose: the button only closes the
 * dialog.
 */
final class TwitterAppCancelListener implements DialogInterface.OnClickListener {

	final PoemActivity activity;

	TwitterAppCancelListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
