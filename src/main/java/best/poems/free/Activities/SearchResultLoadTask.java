/*
 * Runs a remote poem search for the activity's search text off the UI thread and shows the poem
 * texts in the activity's list. The background step fills the activity's messages and authors
 * lists from the StoreDelegate result. onPostExecute then wraps messages in an ArrayAdapter, sets
 * the empty view, clears the store fields and dismisses the progress dialog that onPreExecute
 * showed. Results move between the steps only through fields on the activity.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.model.ListQuery;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

import java.util.ArrayList;

final class SearchResultLoadTask extends AsyncTask<Object, Object, Object> {

	final SearchResultPoemsActivity activity;
	
	SearchResultLoadTask(SearchResultPoemsActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(final Object... params) {
		
		
		try
	      {
			
	        // Both lists are replaced before the query runs, so a failed search or a null result
	        // leaves them empty instead of holding earlier results.
	        activity.messages = new ArrayList<String>();
	        activity.authors = new ArrayList<String>();
	        
	        ListQuery query = new ListQuery();
	        query.setClientInfo(AppUtils.getClientInfo(activity.appContext));
	        query.setSearchText(activity.searchText);
	        query.setPlatform("Android");
	        // The device id sent with the query is the platform's ANDROID_ID value.
	        query.setDeviceId(Settings.System.getString(activity.appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
	        activity.poemStore = new StoreDelegate();
	        activity.poemRecords =  activity.poemStore.searchPoems(query);
	        if (activity.poemRecords != null)
	        {
	          // messages and authors stay index-aligned: entry i of each comes from
	          // poemRecords[i].
	          for (int i = 0; i < activity.poemRecords.length; i++)
	          {
	            activity.messages.add(activity.poemRecords[i].getText());
	            activity.authors.add(activity.poemRecords[i].getPoet());
	          }
	          
	          return null;
	        }
	      }
	      catch (Exception e)
	      {
	        AppUtils.logError("AsyncLoadResultMessages - doInBackGorund\n" + e.getLocalizedMessage(), activity.appContext, e, "SearchResultPoemActivity");
	      }
		
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {

		try {

			activity.adapter = new ArrayAdapter<String>(
					activity.appContext, R.layout.searchmessagerow,
					R.id.txt_search_msg, activity.messages);

			activity
					.setListAdapter(activity.adapter);

			View emptyView = activity
					.findViewById(R.id.empty_search);

			// setEmptyView below then shows this view only while the adapter has no items.
			emptyView.setVisibility(View.VISIBLE);

			activity.getListView()
					.setEmptyView(emptyView);
			// The store, the records and the database reference are dropped once the adapter holds
			// the message strings.
			activity.poemStore = null;
			activity.poemRecords = null;
			activity.progressDialog.dismiss();
			activity.poemDatabase = null;
			super.onPostExecute(result);

		} catch (Exception e) {

			AppUtils.logError("AsyncLoadResultMessages - onPostExecute\n" + e.getLocalizedMessage(),
					activity.appContext, e, "SearchResultPoemActivity");
			// When building the list fails, the return skips the onListLoaded hook below.
			return;

		}

		try {
			// Any exception from this hook is swallowed, so it cannot undo the list already shown.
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

			AppUtils.logError("AsyncLoadResultMessages - onPreExecute\n" + e.getLocalizedMessage(),
					activity.appContext, e, "SearchResultPoemActivity");

		}
	}

}
