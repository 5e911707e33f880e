/*
 * Dialog button listener tied to a FavoritePoemsActivity; its onClick body is empty, so a click
 * runs no code of its own.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class ShareDialogCancelListener implements DialogInterface.OnClickListener {
	final FavoritePoemsActivity activity;

    ShareDialogCancelListener(final FavoritePoemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

	}

}
