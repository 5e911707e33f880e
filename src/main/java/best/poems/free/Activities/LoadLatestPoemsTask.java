/*
 * Loads recent poems off the UI thread and then shows them in the activity's list. onPreExecute
 * shows the progress dialog, doInBackground queries through a new CategoryDbHelper and copies each
 * cursor row into a Poem in activity.poems, and onPostExecute builds a LatestPoemsAdapter over
 * that array, sets up the list view and dismisses the dialog. Results pass through fields of the
 * activity; the task's own result is always null.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.view.View;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

final class LoadLatestPoemsTask extends AsyncTask {
    LoadLatestPoemsTask(LatestPoemsActivity pActivity) {
		activity = pActivity;
	}

	final LatestPoemsActivity activity;

    @Override
    protected final void onPreExecute() {
        try {
        	activity.progressDialog.show();
            super.onPreExecute();
        } catch (Exception e) {
            AppUtils.logError((new StringBuilder("AsyncLoadLatestMessages - onPreExecute\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestPoemsActivity");
        }
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        try {
        	activity.store = new CategoryDbHelper(activity.context);
            activity.cursor = activity.store.queryRecentPoems();
        	activity.poemCount = activity.cursor.getCount();
        	// The array is sized to the row count; an empty cursor gives a zero-length array, and
        	// moveToFirst returns false, so the loop is skipped.
        	activity.poems = new Poem[activity.cursor.getCount()];
            if(activity.cursor.moveToFirst()) {
                for(int i = 0; i < activity.cursor.getCount(); i++) {
                	activity.poems[i] = new Poem();
                	// Column 3 holds the favorite flag and column 8 the shared flag; only the
                	// value 1 counts as true, so 0 or any other value gives false.
                	if(activity.cursor.getInt(3) == 1)
                		activity.poems[i].setFavorite(true);
                	else
                		activity.poems[i].setFavorite(false);
                	// Text comes from column 2 through AppUtils.formatText, the poet from column
                	// 6, the category from column 4 and the id from column 1.
                	activity.poems[i].setText(AppUtils.formatText(activity.cursor.getString(2)));
                	activity.poems[i].setPoet(activity.cursor.getString(6));
                	activity.poems[i].setCategory(activity.cursor.getString(4));
                	activity.poems[i].setId(activity.cursor.getLong(1));
                    if(activity.cursor.getInt(8) == 1)
                    	activity.poems[i].setShared(true);
                    else
                    	activity.poems[i].setShared(false);
                    // The cursor moves once per pass, and the loop bound is the row count, so it
                    // never reads past the last row.
                    activity.cursor.moveToNext();
                }

            }
        } catch (Exception e) {
            // If a row throws partway, the later array slots stay null and the error is only
            // logged.
            AppUtils.logError((new StringBuilder("AsyncLoadLatestMessages - doinbackground\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestPoemsActivity");
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
        	activity.adapter = new LatestPoemsAdapter(activity);
        	activity.setListAdapter(activity.adapter);
            View empty = activity.findViewById(R.id.empty_latest);
            // Made visible and set as the list's empty view, which ListView then shows only while
            // the adapter has no rows.
            empty.setVisibility(View.VISIBLE);
            activity.getListView().setEmptyView(empty);
            // The list itself neither takes focus nor handles clicks, while setItemsCanFocus(true)
            // lets the buttons inside each row take focus.
            activity.getListView().setFocusable(false);
            activity.getListView().setFocusableInTouchMode(false);
            activity.getListView().setItemsCanFocus(true);
            activity.getListView().setClickable(false);
            activity.progressDialog.dismiss();
            super.onPostExecute(result);
        } catch (Exception e) {
            AppUtils.logError((new StringBuilder("AsyncLoadLatestMessages - onPostExecute\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestPoemsActivity");
            // Returning here skips AppUtils.onListLoaded when setting up the list fails.
            return;
        }
        try {
            // Any failure in onListLoaded is ignored without logging.
            AppUtils.onListLoaded(activity.context, activity);
        } catch (Exception e) {
        }
    }
}
