/*
 * Confirm handler that deactivates a poet in the database, then requeries the activity's shared
 * cursor and refreshes the poet list adapter.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

final class PoetsDeleteListener implements DialogInterface.OnClickListener{

    final PoetsActivity activity;

    PoetsDeleteListener(PoetsActivity parentActivity){
        this.activity = parentActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int  which){
        activity.poetDatabase = new CategoryDbHelper(activity.appContext);

        try{
            // Column 1 is read at the cursor's current row, so the cursor must already sit on the
            // chosen poet when the dialog is confirmed. Unlike DeletePoemListener, no position is
            // stored.
            activity.poetDatabase.deactivatePoet(activity.cursor.getLong(1));
        } catch(Exception deactivateEx) {
            AppUtils.logError("PoetsActivity- onContextItemSelected - OClick\n" + deactivateEx.getLocalizedMessage(), activity.appContext, deactivateEx, "PoetsActivity");
        }

        // A failed deactivation is only logged. The list is refreshed either way.
        activity.poetDatabase = null;
        activity.cursor.requery();
        activity.poetsAdapter.notifyDataSetChanged();


    }
}
