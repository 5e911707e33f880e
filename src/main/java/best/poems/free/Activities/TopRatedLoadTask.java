/*
 * Loads the top-rated poems for the activity's category in the background and binds them to the
 * list. onPreExecute shows the progress dialog. doInBackground fetches the poems into
 * activity.poems through a new StoreDelegate. onPostExecute builds TopRatedAdapter from that
 * array, sets the empty view, adjusts list focus and dismisses the dialog.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.view.View;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.model.TopRatedPoem;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

final class TopRatedLoadTask extends AsyncTask {
	final TopRatedPoemsActivity activity;
	TopRatedLoadTask(TopRatedPoemsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {

		try{
			this.activity.poemDb = new StoreDelegate();
			// The result travels through the activity field; the task's return value is always
			// null.
			this.activity.poems  = this.activity.poemDb.getTopRatedPoems(this.activity.category);
		} catch(Exception excep) {
			AppUtils.logError("AsyncLoadResultMessages - doInBackGorund\n" + excep.getLocalizedMessage(), this.activity.context, excep, "SearchResultSMSActivity");
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		try{     
			// A failed load (poems still null) lists no rows, so the empty view shows.
			if (this.activity.poems == null) {
				this.activity.poems = new TopRatedPoem[0];
			}
			this.activity.adapter = new TopRatedAdapter(this.activity);
			this.activity.setListAdapter(this.activity.adapter);
			View empty = this.activity.findViewById(R.id.empty_rated);
			// Once set as the list's empty view, this view shows only while the adapter has no
			// rows.
			empty.setVisibility(View.VISIBLE);
			this.activity.getListView().setEmptyView(empty);     
			// The list itself takes no focus or clicks, while setItemsCanFocus lets the buttons
			// inside each row receive them.
			this.activity.getListView().setFocusable(false);
			this.activity.getListView().setFocusableInTouchMode(false);
			this.activity.getListView().setItemsCanFocus(true);
			this.activity.getListView().setClickable(false);
			this.activity.progressDialog.dismiss();
			super.onPostExecute(result);
		} catch(Exception ex){
			AppUtils.logError("AsyncLoadLatestMessages - onPostExecute\n" + ex.getLocalizedMessage(), this.activity.context, ex, "TopRatedPoemsActivity");
			// Returning early skips onListLoaded when binding failed, and errors from onListLoaded
			// are ignored.
			return;
		}

		try{
		AppUtils.onListLoaded(this.activity.context, this.activity);
		
		}catch(Exception ex){
			
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			this.activity.progressDialog.show();
			super.onPreExecute();
		} catch (Exception excep) {
			AppUtils.logError("AsyncLoadResultMessages - onPreExecute\n" + excep.getLocalizedMessage(), this.activity.context, excep, "SearchResultSMSActivity");
		}
	}	

}
