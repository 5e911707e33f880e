package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Dismiss button. It has no action of its own.
 */
final class PoetsDismissListener implements DialogInterface.OnClickListener{

    final PoetsActivity activity;

    PoetsDismissListener(PoetsActivity parentActivity){
        this.activity = parentActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int  which){
    }
}
