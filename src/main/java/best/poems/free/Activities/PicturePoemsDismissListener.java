/*
 * Handles a dialog button click for a PicturePoemsActivity; since the click method is empty, the
 * button does nothing here.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PicturePoemsDismissListener
implements DialogInterface.OnClickListener {
    final PicturePoemsActivity activity;

    PicturePoemsDismissListener(PicturePoemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
