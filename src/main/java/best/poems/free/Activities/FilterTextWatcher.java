/*
 * Re-runs the picture category search on every text change. A new database helper queries with the
 * whole current text, the resulting cursor replaces the adapter's cursor, and the list is redrawn.
 * The watcher reaches the activity through its owning load task and acts only in onTextChanged.
 */
package best.poems.free.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

final class FilterTextWatcher implements TextWatcher {
	
	final PicturePoemsCategoriesLoadTask owner;

	FilterTextWatcher(PicturePoemsCategoriesLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		try {
			// A helper is created for each change, and the field is set back to null right after
			// the query.
			owner.activity.categoryStore = new CategoryDbHelper(owner.activity.context);
			owner.activity.cursor = owner.activity.categoryStore.searchPictureCategories(s.toString());
			owner.activity.categoryStore = null;
			// changeCursor closes the previous cursor, so the old search result is released as the
			// new one is shown.
			owner.activity.adapter.changeCursor(owner.activity.cursor);
			owner.activity.adapter.notifyDataSetChanged();
		} catch (Exception ex) {
			AppUtils.logError("AsyncLoadList - OnTextChanged \n"
					+ ex.getLocalizedMessage(), owner.activity.context, ex,
					"PicturePoemsCategoriesActivity");
		}
	}
	
}
