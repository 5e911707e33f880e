/*
 * Confirms a category delete by deactivating it: a fresh CategoryDbHelper on the activity
 * deactivates the id in column 1 of the activity's cursor, then the cursor is requeried and the
 * adapter notified so the list redraws.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

/**
 * Confirms deleting (deactivating) a category, then refreshes the list.
 */
final class DeleteCategoryClickListener
    implements DialogInterface.OnClickListener
{
    DeleteCategoryClickListener(CategoriesActivity pActivity)
    {
        activity = pActivity;
    }

    final CategoriesActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	activity.categoryStore = new CategoryDbHelper(activity.appContext);
        try {
        	// The cursor must already sit on the chosen row; a failure is only logged, and the
        	// refresh below still runs.
        	activity.categoryStore.deactivateCategory(activity.cursor.getLong(1));
        } catch(Exception e) {
            AppUtils.logError((new StringBuilder("CategoriesActivity - onContextItemSelected - OClick\n")).append(e.getLocalizedMessage()).toString(), activity.appContext, e, "CategoriesActivity");
        }
        activity.categoryStore = null;
        activity.cursor.requery();
        activity.categoryAdapter.notifyDataSetChanged();
    }

}
