/*
 * Dialog button handler for PoemsActivity with an empty onClick. A press only closes the dialog.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PoemsDismissListener implements DialogInterface.OnClickListener{

    final PoemsActivity activity;
    PoemsDismissListener(PoemsActivity parentActivity){
        this.activity = parentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
