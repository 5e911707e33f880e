/*
 * Dialog button handler for PoetsActivity with an empty onClick. Pressing it only closes the
 * dialog.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PoetsCancelListener implements DialogInterface.OnClickListener{

    final PoetsActivity activity;

    PoetsCancelListener(PoetsActivity parentActivity){
        this.activity = parentActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int  which){
    }
}
