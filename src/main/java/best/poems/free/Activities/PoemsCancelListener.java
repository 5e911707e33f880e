/*
 * Dialog button handler with an empty onClick. The platform's closing of the dialog on a button
 * press is the only effect.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PoemsCancelListener implements DialogInterface.OnClickListener{

    final PoemsActivity activity;

    PoemsCancelListener(PoemsActivity parentActivity){
        this.activity = parentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
