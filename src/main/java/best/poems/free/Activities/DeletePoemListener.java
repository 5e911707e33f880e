/*
 * Confirm handler for deleting one poem from PoemsActivity's list. It deactivates the poem at a
 * saved list position in the database, then reloads the activity's shared cursor and refreshes the
 * adapter and the header count.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

final class DeletePoemListener implements DialogInterface.OnClickListener{
	
    private final int position;
    final PoemsActivity activity;
    
    DeletePoemListener(PoemsActivity parentActivity, int position){
        this.activity = parentActivity;
        this.position = position;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which){
        // The cursor is moved back to the row chosen when the dialog was built, so column 1 below
        // is that poem's id even if the cursor moved since.
        activity.cursor.moveToPosition(position);
        activity.poemDatabase = new CategoryDbHelper(activity.context);
        try {
            activity.poemDatabase.deactivatePoem(activity.cursor.getLong(1));
        } catch(Exception e){
            AppUtils.logError("PoemsActivity - onClick - AlertDialog\n" + e.getLocalizedMessage(), activity.context, e, "PoemsActivity");
        }
        // A failed deactivation is only logged. The list is still requeried and the header
        // recounted.
        activity.poemDatabase = null;
        activity.cursor.requery();
        activity.poemsAdapter.notifyDataSetChanged();

        activity.count = String.valueOf(activity.cursor.getCount());
        // Example: with catId 3, catName "Love" and 12 rows left, the header reads "Love (12)".
        // With catId 0 or less, the poet name takes its place.
        if(activity.catId > 0)
        {
            activity.headerText.setText(activity.catName + " (" + activity.count + ")");
        }
        else
        {
            activity.headerText.setText(activity.poetName  + " (" + activity.count + ")");
        }
    }
}
