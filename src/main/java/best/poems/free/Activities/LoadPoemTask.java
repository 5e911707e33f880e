package best.poems.free.Activities;

import android.os.AsyncTask;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.model.Poem;

/**
 * Loads the poem list into activity.poems on a background thread, then shows the poem at
 * position on the UI thread.
 */
final class LoadPoemTask extends AsyncTask<Object, Object, Object> {
	
	final PoemActivity activity;

	LoadPoemTask(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			activity.initDb();
			// Search mode queries by search text. Otherwise a positive categoryId loads that
			// category, and any other value loads poems by poetId.
			if (activity.searchMode) {
				activity.cursor = activity.dbHelper.searchPoems(activity.searchText);
			} else {
				if (activity.categoryId > 0) {
					activity.cursor = activity.dbHelper.queryPoemsByCategory(activity.categoryId);
				} else {
					activity.cursor = activity.dbHelper.queryPoemsByPoet(activity.poetId);
				}
			}
			// An empty result leaves activity.poems unchanged, so onPostExecute shows what the
			// array held before.
			if (activity.cursor.moveToFirst()) {
				activity.poems = new Poem[activity.cursor.getCount()];

				// Columns read: 1 id, 2 text, 5 sender name, 6 favourite flag, 7 length, 8
				// shared flag. A flag counts as true only when it is exactly 1.
				for (int i = 0; i < activity.cursor.getCount(); i++) {
					activity.poems[i] = new Poem();
					activity.poems[i].setId((activity.cursor.getLong(1)));
					activity.poems[i].setText(activity.cursor.getString(2));
					if (activity.cursor.getInt(6) == 1) {
						activity.poems[i].setFavorite(true);
					} else {
						activity.poems[i].setFavorite(false);
					}
					activity.poems[i].setLength(activity.cursor.getInt(7));
					if (activity.cursor.getInt(8) == 1) {
						activity.poems[i].setShared(true);
					} else {
						activity.poems[i].setShared(false);
					}
					activity.poems[i].setPoet(activity.cursor.getString(5));
					activity.cursor.moveToNext();
				}
			}
			activity.clearDb();
		} catch (Exception ex) {
			AppUtils.logError("AsyncLoadSingleMessage - doinbackground\n"
					+ ex.getLocalizedMessage(), activity.context, ex, "PoemActivity");
		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		try { 
			// Every row has already been copied into poems, so the cursor is closed before the
			// poem is displayed.
			activity.cursor.close();
			activity.poemTextView.setText(AppUtils.formatText(activity.poems[activity.position]
					.getText()));
			activity.updateHeader();
			activity.senderView.setText(activity.poems[activity.position].getPoet());
			if (activity.poems[activity.position].isFavorite()) {
				activity.favoriteButton.setImageResource(activity
                        .getResources().getIdentifier(
                                "drawable/ico_fav_msg", null, activity.getPackageName()));
				
			} else {
				activity.favoriteButton.setImageResource(activity
                        .getResources().getIdentifier(
                                "drawable/ico_unfav_msg", null, activity.getPackageName()));
			}
			activity.updateLength(activity.poems[activity.position].getLength());
			activity.setShareImage(activity.poems[activity.position].isShared());
			// Dismissed only after the poem, subtitle, icons and category are all set.
			activity.progressDialog.dismiss();
			super.onPostExecute(result);
		} catch (Exception ex) {
			AppUtils.logError("AsyncLoadSingleMessage - onPostExecute\n"
					+ ex.getLocalizedMessage(), activity.context, ex, "PoemActivity");
		}
	}

	@Override
	protected final void onPreExecute() {
		try {
			// onPreExecute runs on the UI thread before doInBackground, so the dialog is showing
			// before the query starts.
			activity.progressDialog.show();
            activity.prepareLoading();
			super.onPreExecute();
		} catch (Exception ex) {
			AppUtils.logError("AsyncLoadSingleMessage - onPreExecute\n"
					+ ex.getLocalizedMessage(), activity.context, ex, "PoemActivity");
		}
	}
	
}
