/*
 * The latest poems screen it stores is never read and both click arguments are ignored, so the
 * handler has no effect of its own.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Cancel button of the latest poems' Twitter dialog. Empty on purpose: the button only closes the
 * dialog.
 */
final class TwitterCancelListener implements DialogInterface.OnClickListener {

	final LatestPoemsActivity activity;

	TwitterCancelListener(LatestPoemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
