/*
 * Filters the category list live: every change to the search text runs a new database search and
 * binds the resulting rows to the list. It works through the fields of the activity that
 * CategoriesLoadTask holds, writing categoryStore and cursor there, so the list and later code see
 * the latest search. The other two watcher callbacks are empty.
 */
package best.poems.free.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

/**
 * Re-queries categories on every keystroke and swaps the result into the list.
 */
final class CategoriesSearchWatcher implements TextWatcher {

	final CategoriesLoadTask host;

	CategoriesSearchWatcher(final CategoriesLoadTask host) {
		this.host = host;
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

		try {
			host.activity.categoryStore = new CategoryDbHelper(host.activity.appContext);

			host.activity.cursor = host.activity.categoryStore.searchCategories(s.toString());

			host.activity.categoryStore = null;

			// changeCursor closes the previous cursor, so only the latest search stays open; on
			// failure the list keeps its old rows.
			host.activity.categoryAdapter.changeCursor(host.activity.cursor);
			host.activity.categoryAdapter.notifyDataSetChanged();


		} catch (Exception e) {

			// Errors are logged and swallowed, so one failed search does not stop the watcher; the
			// next keystroke searches again.
			AppUtils.logError("AsyncLoadList - OnTextChanged \n" + e.getLocalizedMessage(), host.activity.appContext, e,
					"CategoriesActivity");
		}
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}

}
