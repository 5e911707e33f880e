/*
 * Dialog button handler for PoemsCollectionActivity whose onClick does nothing, so pressing it
 * only closes the dialog.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PoemsCollectionOkListener implements DialogInterface.OnClickListener{

    final PoemsCollectionActivity activity;

    PoemsCollectionOkListener(PoemsCollectionActivity activity){
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
