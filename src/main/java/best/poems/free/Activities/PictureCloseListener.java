/*
 * Dialog button listener for PicturePoemsActivity whose click does nothing; the activity reference
 * it keeps is not read here.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PictureCloseListener implements DialogInterface.OnClickListener {
    PictureCloseListener(PicturePoemsActivity pActivity) {
        activity = pActivity;
    }

    final PicturePoemsActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}
