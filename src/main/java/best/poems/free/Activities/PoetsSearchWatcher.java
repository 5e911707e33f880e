/*
 * Re-queries the poet list as the search text changes. Each change runs searchPoets with the whole
 * current text and swaps the result into PoetsActivity's adapter. The watcher reaches the activity
 * through the PoetsLoadTask that created it.
 */
package best.poems.free.Activities;

import android.text.Editable;
import android.text.TextWatcher;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;

final class PoetsSearchWatcher implements TextWatcher {

    final PoetsLoadTask loader;

    PoetsSearchWatcher(PoetsLoadTask newLoader) {
        this.loader = newLoader;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence input, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence input, int start, int before, int count) {
        try {
            loader.activity.poetDatabase = new CategoryDbHelper(loader.activity.appContext);

            // The query runs on the UI thread for every change. The new cursor also replaces
            // activity.cursor, so the delete listener then reads from the filtered rows.
            loader.activity.cursor = loader.activity.poetDatabase.searchPoets(input.toString());
            loader.activity.poetDatabase = null;

            // changeCursor closes the previous cursor. If this runs before onPostExecute has
            // created poetsAdapter, the call fails and is only logged.
            loader.activity.poetsAdapter.changeCursor(loader.activity.cursor);
            loader.activity.poetsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppUtils.logError("AsyncLoadList - OnTextChanged \n" + e.getLocalizedMessage(), loader.activity.appContext, e, "PoetsActivity");
        }
    }
}
