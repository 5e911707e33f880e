/*
 * Handles the dismiss-only button of the main menu's Twitter dialog; it keeps the menu activity
 * without reading it and ignores both click arguments.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Cancel button. It adds no action beyond the dialog closing on click.
 */
final class PoemsCollectionTwitterCancelListener implements DialogInterface.OnClickListener{

    final PoemsCollectionActivity activity;

    PoemsCollectionTwitterCancelListener(PoemsCollectionActivity activity){
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
