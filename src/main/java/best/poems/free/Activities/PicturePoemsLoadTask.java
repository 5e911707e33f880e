/*
 * Loads the pictures of the activity's current category and shows them. In the background it reads
 * the picture links into poems, and a cursor for the same category whose row count becomes the
 * subtitle. Afterwards it builds PicturePoemsAdapter over poems, updates the header, attaches the
 * adapter and closes the loading dialog.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

final class PicturePoemsLoadTask
extends AsyncTask {
    final PicturePoemsActivity activity;

    PicturePoemsLoadTask(PicturePoemsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        try {
            this.activity.database = new CategoryDbHelper(this.activity.context);
            this.activity.poems = this.activity.database.getQuotePictureLinks(this.activity.categoryId);
            this.activity.cursor = this.activity.database.queryQuotePicturesByCategory(this.activity.categoryId);
            // The count comes from the cursor rather than from poems; for example, 12 rows give
            // the subtitle "12".
            this.activity.subtitle = String.valueOf(this.activity.cursor.getCount());
            this.activity.database = null;
        }
        catch (Exception err) {
            AppUtils.logError("PicturesAsync - doinbackground\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The steps up to the dialog dismissal are not wrapped in a try, so an exception there is
        // not logged by this task.
        super.onPostExecute(result);
        // Passing the activity twice makes it both the owner and the host that the adapter gets
        // system services from.
        this.activity.adapter = new PicturePoemsAdapter(this.activity, this.activity, this.activity.poems);
        this.activity.updateHeader();
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.loadingDialog.dismiss();
        try {
            AppUtils.onListLoaded(this.activity.context, this.activity);
        }
        catch (Exception err) {
            AppUtils.logError("PicturesAsync - onpostexecute\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
    }

    @Override
    protected final void onPreExecute() {
        try {
            super.onPreExecute();
            this.activity.loadingDialog.setMessage("Loading...");
            this.activity.loadingDialog.show();
        }
        catch (Exception err) {
            AppUtils.logError("PicturesAsync - onpreexecute\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
    }
}
