package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Cancel button. It adds no action beyond the dialog closing on click.
 */
final class PoemsCollectionCancelListener implements DialogInterface.OnClickListener{

    final PoemsCollectionActivity activity;

    PoemsCollectionCancelListener(PoemsCollectionActivity activity){
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
