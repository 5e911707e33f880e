/*
 * Confirms removal of a picture category: it deactivates the category whose id is in column 1 of
 * the activity's cursor, then refreshes the list.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

final class PicturePoemsCategoriesDeleteListener
implements DialogInterface.OnClickListener {
    final PicturePoemsCategoriesActivity activity;

    PicturePoemsCategoriesDeleteListener(PicturePoemsCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.categoryStore = new CategoryDbHelper(this.activity.context);
        try {
            // This reads the cursor's current row, so the cursor must already be on the chosen
            // category when the button is pressed.
            this.activity.categoryStore.deactivatePictureCategory(this.activity.cursor.getLong(1));
        }
        catch (Exception err) {
            AppUtils.logError("PicturePoemsCategoriesActivity - onContextItemSelected - OClick\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsCategoriesActivity");
        }
        // These steps run whether or not deactivation succeeded, so the list is requeried and
        // redrawn either way.
        this.activity.categoryStore = null;
        this.activity.cursor.requery();
        this.activity.adapter.notifyDataSetChanged();
    }
}
