/*
 * Loads the picture categories list for the categories activity in three ordered stages. First, on
 * the UI thread, it attaches the search filter and shows the progress dialog. In the background it
 * opens the category database, queries the categories, picks row colours and sizes the row icon by
 * screen density, leaving each result in an activity field. Afterwards it builds the cursor
 * adapter from those fields, shows the list and closes the dialog.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

final class PicturePoemsCategoriesLoadTask
extends AsyncTask {
    final PicturePoemsCategoriesActivity activity;

    PicturePoemsCategoriesLoadTask(PicturePoemsCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        try {
            this.activity.categoryStore = new CategoryDbHelper(this.activity.context);
            // The same cursor later backs the adapter, so its row count also sizes rowColors.
            this.activity.cursor = this.activity.categoryStore.queryPictureCategories();
            // nextRowLight is flipped every row and kept on the activity, so a reload starts from its
            // last value. For example, true with 3 rows gives FEFEE4, e2cfaf, FEFEE4.
            this.activity.rowColors = new String[this.activity.cursor.getCount()];
            // alternate the two row background colours
            for (int i = 0; i < this.activity.cursor.getCount(); i++) {
                if (this.activity.nextRowLight) {
                    this.activity.rowColors[i] = "#FEFEE4";
                    this.activity.nextRowLight = false;
                } else {
                    this.activity.rowColors[i] = "#e2cfaf";
                    this.activity.nextRowLight = true;
                }
            }
            // Handing the cursor to the activity makes the activity manage it along with its own
            // lifecycle.
            this.activity.startManagingCursor(this.activity.cursor);
            // The pixel sizes are 48 scaled by the density ratio: 0.75 × 48 = 36 on low, 48 on
            // medium, 1.5 × 48 = 72 on high and 2 × 48 = 96 on extra high. Any other density gets
            // 48.
            switch (this.activity.metrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW: {
                    this.activity.layoutParams = new RelativeLayout.LayoutParams(36, 36);
                    break;
                }
                case DisplayMetrics.DENSITY_MEDIUM: {
                    this.activity.layoutParams = new RelativeLayout.LayoutParams(48, 48);
                    break;
                }
                case DisplayMetrics.DENSITY_HIGH: {
                    this.activity.layoutParams = new RelativeLayout.LayoutParams(72, 72);
                    break;
                }
                case DisplayMetrics.DENSITY_XHIGH: {
                    this.activity.layoutParams = new RelativeLayout.LayoutParams(96, 96);
                    break;
                }
                default: {
                    this.activity.layoutParams = new RelativeLayout.LayoutParams(48, 48);
                }
            }
            // The 13 px left margin and left alignment apply whichever size was chosen.
            this.activity.layoutParams.setMargins(13, 0, 0, 0);
            this.activity.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // onPostExecute still runs after a logged failure, and it uses whatever cursor and
            // layout values are set.
            return null;
        }
        catch (Exception ex) {
            AppUtils.logError("AsyncLoadList - DoInBackGround \n" + ex.getLocalizedMessage(), this.activity.context, ex, "PictureQuotesCategoriesActivity");
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            super.onPostExecute(result);
            // Cursor columns map by position to views: PCatId to txt_pcatid, PCatName to
            // txt_pcatname, Count to txt_count and Image to img_catrow.
            this.activity.adapter = new CategoryCursorAdapter(this.activity, this.activity.context, this.activity.cursor, new String[]{"PCatId", "PCatName", "Count", "Image"}, new int[]{R.id.txt_pcatid, R.id.txt_pcatname, R.id.txt_count, R.id.img_catrow});
            this.activity.setListAdapter(this.activity.adapter);
            this.activity.getListView().requestFocus();
            // The helper is dropped once the query is done, while the cursor stays in use by the
            // adapter.
            this.activity.categoryStore = null;
            this.activity.registerForContextMenu(this.activity.getListView());
            this.activity.progressDialog.dismiss();
            // Keeps the keyboard closed even though the list took focus.
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        catch (Exception ex) {
            AppUtils.logError("AsyncLoadList - onPostExecute \n" + ex.getLocalizedMessage(), this.activity.context, ex, "PicturePoemsCategoriesActivity");
            // Returning here means onListLoaded is not called when the list could not be set up.
            return;
        }
        try {
            // This runs only after a successful setup, and any error from it is ignored.
            AppUtils.onListLoaded(this.activity.context, this.activity);
        }
        catch (Exception ignored) {
        }
    }

    @Override
    protected final void onPreExecute() {
        try {
            super.onPreExecute();
            // The search box is wired here, on the UI thread that handles its text events.
            this.activity.searchWatcher = new FilterTextWatcher(this);
            this.activity.searchBox = (EditText)this.activity.findViewById(R.id.edt_search);
            this.activity.searchBox.addTextChangedListener(this.activity.searchWatcher);
            // The dialog is shown here and dismissed in onPostExecute once the adapter is set.
            this.activity.progressDialog.show();
        }
        catch (Exception err) {
            AppUtils.logError("AsyncLoadList - onPreExecute \n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsCategoriesActivity");
        }
    }
}
