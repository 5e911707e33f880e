/*
 * Loads the favorite poems off the UI thread and shows them in the host activity's list.
 * onPreExecute shows the activity's progress dialog. doInBackground queries the database and fills
 * the activity's poemCount and poemPages fields from the cursor. onPostExecute, back on the UI
 * thread, installs the adapter and empty view, dismisses the dialog and reports the load. Results
 * travel through activity fields, and the task's own return value is always null.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.view.View;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

final class FavoritesLoadTask extends AsyncTask<Object, Object, Object> {

	final FavoritePoemsActivity activity;

	FavoritesLoadTask(final FavoritePoemsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		try {
			activity.favoritesDb = new CategoryDbHelper(activity.appContext);
			activity.cursor = activity.favoritesDb.queryFavoritePoems();

			activity.poemCount = activity.cursor.getCount();
			// The array is sized to the row count, so an empty result gives a zero-length array
			// and moveToFirst fails, skipping the loop. If a row throws, the later entries stay
			// null.
			activity.poemPages = new Poem[activity.cursor.getCount()];
			if (activity.cursor.moveToFirst()) {
				for (int i = 0; i < activity.cursor.getCount(); i++) {
					// Columns used: 1 id, 2 text, 3 favorite flag, 4 category, 6 poet name, 8 shared
					// flag; flags count only when exactly 1.
					activity.poemPages[i] = new Poem();
					if (activity.cursor.getInt(3) == 1) {
						activity.poemPages[i].setFavorite(true);
					} else
						activity.poemPages[i].setFavorite(false);
					activity.poemPages[i].setText(AppUtils.formatText(activity.cursor
							.getString(2)));

					activity.poemPages[i].setPoet(activity.cursor.getString(6));
					activity.poemPages[i].setCategory(activity.cursor.getString(4));

					activity.poemPages[i].setId(activity.cursor.getLong(1));

					if (activity.cursor.getInt(8) == 1) {
						activity.poemPages[i].setShared(true);
					} else {

						activity.poemPages[i].setShared(false);
					}
					// Advancing here is what lets the index-based loop read a new row on each
					// pass.
					activity.cursor.moveToNext();
				}
			}
		} catch (Exception e) {
            AppUtils.logError("AsyncFavoriteMessages - doInBackground\n" + e.getLocalizedMessage(), activity.appContext, e,
					"FavoritePoemsActivity");
		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		try {
			activity.adapter = new FavoritePoemAdapter(activity);
			activity.setListAdapter(activity.adapter);
			final View emptyView = activity.findViewById(R.id.empty_favorite);
			// The empty view is made visible and registered, so the list shows it in place of rows
			// when the adapter has none.
			emptyView.setVisibility(View.VISIBLE);
			activity.getListView().setEmptyView(emptyView);
			activity.getListView().setFocusable(false);
			activity.getListView().setFocusableInTouchMode(false);
			activity.getListView().setItemsCanFocus(true);
			activity.getListView().setClickable(false);
			activity.progressDialog.dismiss();
			super.onPostExecute(result);
		} catch (Exception e) {
            AppUtils.logError("AsyncFavoriteMessages - onPostExecute\n" + e.getLocalizedMessage(), activity.appContext, e,
					"FavoritePoemsActivity");
			// Returning here skips onListLoaded whenever the list setup failed.
			return;
		}
		try {
            AppUtils.onListLoaded(activity.appContext, activity);
		} catch (Exception e) {
		}
	}

	@Override
	protected final void onPreExecute() {
		try {
			activity.progressDialog.show();
			super.onPreExecute();
		} catch (Exception e) {
            AppUtils.logError("AsyncFavoriteMessages - onPreExecute\n" + e.getLocalizedMessage(), activity.appContext, e,
					"FavoritePoemsActivity");
		}
	}
}
