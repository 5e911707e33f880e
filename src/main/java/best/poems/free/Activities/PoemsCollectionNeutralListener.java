package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Cancel dialog button. It has no action beyond the dialog's own closing.
 */
final class PoemsCollectionNeutralListener implements DialogInterface.OnClickListener{

    final PoemsCollectionActivity activity;

    PoemsCollectionNeutralListener(PoemsCollectionActivity parentActivity){
        this.activity = parentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
