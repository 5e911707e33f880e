/*
 * Loads the shared poems from the local database off the UI thread and binds them to the
 * activity's list. doInBackground stores the cursor, its row count and a per-row flag array on the
 * activity, then hands the cursor to the activity's managed-cursor handling. onPostExecute builds
 * a SharedPoemsAdapter that maps five named columns to row views. It also sets the empty view and
 * the list's focus flags, and dismisses the progress dialog that onPreExecute showed.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.view.View;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

final class SharedPoemsLoadTask extends AsyncTask<Object, Object, Object> {

	final SharedPoemsActivity activity;
	
	SharedPoemsLoadTask(SharedPoemsActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	protected final Object doInBackground(final Object... params) {

		try {
			
			activity.poemDb = new CategoryDbHelper(activity.context);
			activity.cursor = activity.poemDb.querySharedPoems();
			// poemCount is set even when the query returns no rows, so it reads 0 for an empty
			// result.
			activity.poemCount = activity.cursor.getCount();
			// sharedFlags is rebuilt only when the cursor has rows. It holds column 3 of each row in
			// cursor order, so 3 rows give 3 entries.
			if (activity.cursor.moveToFirst())
			  {
				activity.sharedFlags = new int[activity.cursor.getCount()];
			    for (int i = 0; i < activity.cursor.getCount(); i++)
			    {
			    	activity.sharedFlags[i] = activity.cursor.getInt(3);
			      activity.cursor.moveToNext();
			    }
			  }
			// startManagingCursor ties the cursor's deactivation and requery to the activity's
			// lifecycle.
			activity.startManagingCursor(activity.cursor);
			
		} catch (Exception e) {
			
			AppUtils.logError("AsyncFavoriteMessages - doInBackground\n" + e.getLocalizedMessage(), activity.context, e, "SharedSMSActivity");

		}
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {

		try {

			// Column names and view ids pair by position: PoemId goes to txt_msgid_shared, Poem to
			// txt_msg_shared, CatName to txt_shared_cat, and so on.
			activity.adapter = new SharedPoemsAdapter(activity, activity.context, activity.cursor,
					new String[] { 
					"PoemId", "Poem", "CatName", "PoetName", "Length"
					},
					new int[] { 
					R.id.txt_msgid_shared,
					R.id.txt_msg_shared, 
					R.id.txt_shared_cat,
					R.id.txt_msg_shared_sender, 
					R.id.txt_msg_shared_length
					});
			
			activity.setListAdapter(activity.adapter);
			
			View emptyView = activity.findViewById(R.id.empty_shared);
			
			emptyView.setVisibility(View.VISIBLE);
			
		    activity.getListView().setEmptyView(emptyView);
		    
		    // The list itself takes no focus or clicks while its items may take focus, so widgets
		    // inside each row get the touches.
		    activity.getListView().setFocusable(false);
		    activity.getListView().setFocusableInTouchMode(false);
		    activity.getListView().setItemsCanFocus(true);
		    activity.getListView().setClickable(false);
		    
		    activity.progressDialog.dismiss();

			super.onPostExecute(result);

		} catch (Exception e) {

			AppUtils.logError("AsyncFavoriteMessages - onPostExecute\n" + e.getLocalizedMessage(), activity.context, e, "SharedSMSActivity");

			// When building the list fails, the return skips the onListLoaded hook below.
			return;
		}

		try {
			
			// Any exception from this hook is swallowed, so it cannot undo the list already shown.
			AppUtils.onListLoaded(activity.context, activity);

		} catch (Exception e) {
			
		}
	}

	@Override
	protected final void onPreExecute() {

		try {			
			
			activity.progressDialog.show();
			
			super.onPreExecute();

		} catch (Exception e) {

			AppUtils.logError("AsyncFavoriteMessages - onPreExecute\n" + e.getLocalizedMessage(), activity.context, e, "SharedSMSActivity");

		}
	}
}
