/*
 * Loads the category list off the UI thread and binds it to the activity's list. onPreExecute
 * wires the search box watcher and shows the progress dialog. doInBackground opens the category
 * database, queries categories with counts, builds one row colour per row and picks an icon size
 * from screen density. onPostExecute builds the adapter from that cursor, attaches it, registers
 * the context menu and dismisses the dialog. Results travel through fields on the activity rather
 * than through the task's return value, which is always null, and each phase logs and swallows its
 * own exceptions.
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

final class CategoriesLoadTask extends AsyncTask {

	final CategoriesActivity activity;
	CategoriesLoadTask(CategoriesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			// The helper and cursor are stored on the activity so onPostExecute, which runs later
			// on the UI thread, can reach them.
			this.activity.categoryStore = new CategoryDbHelper(this.activity.appContext);
			this.activity.cursor = this.activity.categoryStore.queryCategoriesWithCounts();			

			// One colour string per row, alternating and starting from the current nextRowLight.
			// nextRowLight flips once per row, so a later run continues the pattern. For example,
			// three rows starting with nextRowLight true give "#FEFEE4", "#e2cfaf", "#FEFEE4" and
			// leave it false.
			this.activity.rowColors = new String[this.activity.cursor.getCount()];
			for(int i = 0; i < this.activity.cursor.getCount(); i++){
				if (this.activity.nextRowLight){
					this.activity.rowColors[i] = "#FEFEE4";
					this.activity.nextRowLight = false;
				}else{

					this.activity.rowColors[i] = "#e2cfaf";
					this.activity.nextRowLight = true;	
				}
			}
			// Hands the cursor to the activity so the activity manages it across its lifecycle.
			this.activity.startManagingCursor(this.activity.cursor);
			
			// Icon size by screen density is 36 for low, 48 for medium, 72 for high and 96 for
			// extra-high; any other density falls back to the medium size of 48.
			switch(this.activity.displayMetrics.densityDpi){
			case DisplayMetrics.DENSITY_LOW:
				this.activity.layoutParams = new RelativeLayout.LayoutParams(36,36);
			    break;
			case DisplayMetrics.DENSITY_MEDIUM:
				this.activity.layoutParams = new RelativeLayout.LayoutParams(48,48);
			    break;
			case DisplayMetrics.DENSITY_HIGH:
				this.activity.layoutParams = new RelativeLayout.LayoutParams(72,72);
			    break;
			case DisplayMetrics.DENSITY_XHIGH:
				this.activity.layoutParams = new RelativeLayout.LayoutParams(96,96);
			    break;
			default:
				this.activity.layoutParams = new RelativeLayout.LayoutParams(48,48);
			}			
			// Whatever size was picked, the icon gets the same left margin and is pinned to the
			// parent's left edge.
			this.activity.layoutParams.setMargins(13, 0, 0, 0); 
			this.activity.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT); 
		}catch (Exception ex) {
			// If an earlier step throws, the fields after it keep their previous values, and
			// onPostExecute still runs with them.
			AppUtils.logError("AsyncLoadList - DoInBackGround \n" + ex.getLocalizedMessage(),this.activity.appContext, ex, "CategoriesActivity");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		try {
			super.onPostExecute(result);

			// The column names and view ids are paired by position, so the two arrays must stay
			// the same length and order.
			this.activity.categoryAdapter = new CategoriesAdapter(this.activity, this.activity.appContext, this.activity.cursor, 
					new String[]{"CatId", "CatName", "Count", "Image"}, 
					new int[]{R.id.txt_catid, R.id.txt_catname, R.id.txt_count, R.id.img_catrow});
			this.activity.setListAdapter(this.activity.categoryAdapter);
			this.activity.getListView().requestFocus();
			// Only the helper reference is dropped; the cursor stays with the activity and the
			// adapter.
			this.activity.categoryStore = null;
			this.activity.registerForContextMenu(this.activity.getListView());
			// Closes the dialog that onPreExecute showed.
			this.activity.progressDialog.dismiss(); 
			// Keeps the soft keyboard from popping up when the screen appears.
			this.activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception ex) {
			AppUtils.logError("AsyncLoadList - onPostExecute \n" + ex.getLocalizedMessage(),
					this.activity.appContext, ex, "CategoriesActivity");
			// Returning early skips the onListLoaded notice when binding fails.
			return;
		}
		try{
		// Errors from the loaded notice are ignored so they cannot affect the list already shown.
		AppUtils.onListLoaded(this.activity.appContext, this.activity);
		
		}catch(Exception ex){
			
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			super.onPreExecute();
			// The search box is wired here, on the UI thread that handles its text events.
			this.activity.searchWatcher = new CategoriesSearchWatcher(this);
			this.activity.searchBox = (EditText) this.activity.findViewById(R.id.edt_search);
			this.activity.searchBox.addTextChangedListener(this.activity.searchWatcher);
			// The dialog stays up until onPostExecute dismisses it.
			this.activity.progressDialog.show();
		} catch (Exception ex) {
			AppUtils.logError("AsyncLoadList - onPreExecute \n" + ex.getLocalizedMessage(),
					this.activity.appContext, ex, "CategoriesActivity");
		}		
	}
}
