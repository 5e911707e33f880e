/*
 * Handles a dialog button click for a CategoriesActivity; the click method has an empty body, so
 * it takes no action.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class CategoriesDismissListener
implements DialogInterface.OnClickListener {
    final CategoriesActivity activity;

    CategoriesDismissListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
