package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Cancel dialog button. It has no action of its own.
 */
final class PoemsNeutralListener implements DialogInterface.OnClickListener{

    final PoemsActivity activity;

    PoemsNeutralListener(PoemsActivity parentActivity){
        this.activity = parentActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int button) {
    }
}
