/*
 * Loads PoetsActivity's poet list. onPreExecute wires the search box and shows the progress
 * dialog. doInBackground queries poets with their counts and precomputes one row color per row and
 * an image size for the screen density. onPostExecute binds the cursor to a PoetListAdapter. The
 * cursor it stores is the one PoetsSearchWatcher later replaces and PoetsDeleteListener reads.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

final class PoetsLoadTask extends AsyncTask {

    final PoetsActivity activity;

    PoetsLoadTask(PoetsActivity parentActivity) {
        this.activity = parentActivity;
    }

    protected final Object doInBackground(Object... params) {
        try {
            activity.poetDatabase = new CategoryDbHelper(activity.appContext);
            activity.cursor = activity.poetDatabase.queryPoetsWithCounts();


            // One color is made per row, sized to the row count at load time. Example: with
            // nextRowLight true and 3 rows, the colors are light, dark, light, and the flag ends
            // false.
            activity.rowColors = new String[activity.cursor.getCount()];

            for (int index = 0; index < activity.cursor.getCount(); index++) {
                // Flips activity.nextRowLight on each row, so the pattern starts from whatever value was
                // left from before.
                if (activity.nextRowLight) {
                    activity.rowColors[index] = "#FEFEE4";
                    activity.nextRowLight = false;
                } else {
                    activity.rowColors[index] = "#e2cfaf";
                    activity.nextRowLight = true;
                }
            }

            activity.startManagingCursor(activity.cursor);

            // The sizes are 48 scaled by each density's factor: 0.75 gives 36 for low, 1 gives 48
            // for medium, 1.5 gives 72 for high and 2 gives 96 for extra-high. Any other density,
            // higher ones included, falls back to 48. The values are in pixels.
            switch (activity.displayMetrics.densityDpi) {
                case (DisplayMetrics.DENSITY_LOW): {
                    activity.layoutParams = new RelativeLayout.LayoutParams(36, 36);
                    break;
                }
                case (DisplayMetrics.DENSITY_HIGH): {
                    activity.layoutParams = new RelativeLayout.LayoutParams(72, 72);
                    break;
                }
                case (DisplayMetrics.DENSITY_MEDIUM): {
                    activity.layoutParams = new RelativeLayout.LayoutParams(48, 48);
                    break;
                }
                case (DisplayMetrics.DENSITY_XHIGH): {
                    activity.layoutParams = new RelativeLayout.LayoutParams(96, 96);
                    break;
                }
                default: {
                    activity.layoutParams = new RelativeLayout.LayoutParams(48, 48);
                    break;
                }

            }
            // The left margin of 13 pixels and the left-edge alignment apply to whichever size was
            // chosen.
            activity.layoutParams.setMargins(13, 0, 0, 0);
            activity.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        } catch (Exception e) {
            // Any failure here is logged, and onPostExecute still runs with whatever fields were
            // set.
            AppUtils.logError("AsyncLoadList - DoInBackGround \n" + e.getLocalizedMessage(), activity.appContext, e, "CategoriesActivity");
        }
        return null;
    }


    protected final void onPostExecute(Object result) {

        try {
            super.onPostExecute(result);

            // The PoetId, PoetName, Count and Image columns are bound to the row's id, name, count
            // and image views.
            activity.poetsAdapter = new PoetListAdapter(activity, activity.appContext, activity.cursor, new String[]{"PoetId", "PoetName", "Count", "Image"}, new int[]{R.id.txt_poetid, R.id.txt_poetname, R.id.txt_count, R.id.img_poetrow});

            activity.setListAdapter(activity.poetsAdapter);

            activity.getListView().requestFocus();
            // The helper reference is dropped after loading. The search watcher creates its own
            // helper for each query.
            activity.poetDatabase = null;
            activity.registerForContextMenu(activity.getListView());
            activity.progressDialog.dismiss();

            // The soft keyboard stays hidden on entry even though the search box is present, so it
            // opens only when the box is tapped.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        } catch (Exception e) {
            AppUtils.logError("AsyncLoadList - onPostExecute \n" + e.getLocalizedMessage(), activity.appContext, e, "PoetsActivity");
            // On failure the method returns here and skips AppUtils.onListLoaded.
            return;
        }

        try {
            // An error from this call is ignored, so it cannot undo the list setup above.
            AppUtils.onListLoaded(activity.appContext, activity);
        } catch (Exception e) {
        }
    }

    protected final void onPreExecute() {
        try {
            super.onPreExecute();
            // The search box is wired here, on the UI thread that handles its text events. The
            // watcher keeps this task so it can reach the activity on later edits.
            activity.searchWatcher = new PoetsSearchWatcher(this);

            activity.searchInput = (EditText) activity.findViewById(R.id.edt_search);
            activity.searchInput.addTextChangedListener(activity.searchWatcher);
            // The dialog stays up until onPostExecute dismisses it after binding the list.
            activity.progressDialog.show();
        } catch (Exception e) {
            AppUtils.logError("AsyncLoadList - onPreExecute \n" + e.getLocalizedMessage(), activity.appContext, e, "PoetsActivity");
        }
    }
}
