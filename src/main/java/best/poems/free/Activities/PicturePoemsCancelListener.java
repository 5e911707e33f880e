/*
 * Handles a dialog button click for a PicturePoemsActivity; the click method is empty, so pressing
 * the button runs nothing here.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PicturePoemsCancelListener
implements DialogInterface.OnClickListener {
    final PicturePoemsActivity activity;

    PicturePoemsCancelListener(PicturePoemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
