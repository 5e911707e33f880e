/*
 * Dialog button handler for PoemsCollectionActivity with an empty onClick. The button only closes
 * the dialog.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PoemsCollectionDismissListener implements DialogInterface.OnClickListener{

    final PoemsCollectionActivity activity;

    PoemsCollectionDismissListener(PoemsCollectionActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
