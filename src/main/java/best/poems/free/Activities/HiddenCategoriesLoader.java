/*
 * Loads hidden categories off the UI thread and then installs them in HiddenCategoriesActivity's
 * list. doInBackground opens a CategoryDbHelper, queries the hidden categories, builds one
 * alternating background colour per row and picks icon LayoutParams from the screen density. It
 * stores all of this in the activity's fields. onPostExecute, which AsyncTask runs after
 * doInBackground, reads those fields to build a HiddenCategoriesAdapter, attach the empty view and
 * context menu, and dismiss the activity's progress dialog. Errors are logged, not rethrown, and
 * doInBackground returns null on both paths.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

final class HiddenCategoriesLoader extends AsyncTask {
	
	final HiddenCategoriesActivity activity;
	
	HiddenCategoriesLoader(HiddenCategoriesActivity activity) {
		this.activity = activity;
	}
	
	 @Override  
	    protected Object doInBackground(Object... args) {
		 try{
	    	activity.categoryStore = new CategoryDbHelper(activity.context);   		
	    	
	    	activity.cursor  = activity.categoryStore.queryHiddenCategories(); 
	    	
	    	// One colour string per cursor row, so HiddenCategoriesAdapter.getView can index it by
	    	// list position.
	    	activity.rowColors = new String[activity.cursor.getCount()];	    	
	    	
	    	// alternating row background colours
	    	for(int j = 0;j<activity.cursor.getCount();j++){
	    		
	    		// nextRowLight is an activity field and is not reset here, so the first row starts
	    		// from whatever value it holds. Starting true with three rows gives the first,
	    		// second, first colour and leaves the flag false.
	    		if(activity.nextRowLight){
	    			activity.rowColors[j] = "#FEFEE4";
	    			activity.nextRowLight = false;
	    			
	    		}
	    		else{
	    			activity.rowColors[j] = "#e2cfaf";
	    			activity.nextRowLight = true;
	    		}
	    	}
	    	
	    	// Ties the cursor to the activity's lifecycle. The cursor stays on the activity for
	    	// the adapter after this task ends.
	    	activity.startManagingCursor(activity.cursor);
	    	
	    	
	    	// row icon size depends on screen density
			switch(activity.displayMetrics.densityDpi){
		   	
				// Sizes are in pixels: DENSITY_HIGH gets 72 x 72 icons, DENSITY_XHIGH 96 x 96, and
				// any density not listed falls back to the medium 48 x 48.
				case DisplayMetrics.DENSITY_LOW:
					
					activity.layoutParams = new RelativeLayout.LayoutParams(36, 36);
					break;
					
				case DisplayMetrics.DENSITY_MEDIUM:
			    
					activity.layoutParams = new RelativeLayout.LayoutParams(48,48);
				    	  
					break;
				case DisplayMetrics.DENSITY_HIGH:
				
					activity.layoutParams = new RelativeLayout.LayoutParams(72, 72);
					break;
						
				case DisplayMetrics.DENSITY_XHIGH:
					activity.layoutParams = new RelativeLayout.LayoutParams(96, 96);
					
					break;
				
				default:
					activity.layoutParams = new RelativeLayout.LayoutParams(48, 48);
				  
			}
			   
			// Applied after the switch, so every density gets the same 13 pixel left margin and
			// left alignment in the row's RelativeLayout.
			activity.layoutParams.setMargins(13, 0, 0, 0);
			activity.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    	
	    }catch(Exception e){
	    	
	    	AppUtils.logError("AsyncLoadHiddenList - doInBackGround \n"+e.getLocalizedMessage(), activity.context,e,"HiddenCategoriesActivity");
	    }
	    
		 return null;
	    }
	        	   
	    @Override
	    protected void onPostExecute(Object result) {
	    	try{
	    	
	    	// The column names go to SimpleCursorAdapter, while HiddenCategoriesAdapter.getView
	    	// reads columns by position 1 to 4.
	    	activity.adapter = new HiddenCategoriesAdapter(activity,activity.context, activity.cursor, 
					new String[] {"CatId", 
	                    "CatName",
	                    "Count",
	                    "Image"},
					new int[] {R.id.txt_catid,R.id.txt_catname,R.id.txt_count,R.id.img_catrow});
	    	
	    	
	    	activity.setListAdapter(activity.adapter);
	    	// Made visible and set as the list's empty view, so a query with no rows shows
	    	// empty_hide instead of a blank list.
	    	View emptyView = activity.findViewById(R.id.empty_hide);
			emptyView.setVisibility(View.VISIBLE);
			activity.getListView().setEmptyView(emptyView);
	    	
	          
	    	// Only the helper reference is released. The cursor itself remains in use by the
	    	// adapter.
	    	activity.categoryStore= null;
	    	
	    	activity.registerForContextMenu(activity.getListView());
	    	 
	    	// Reached only if every step above succeeds, since any exception jumps to the catch.
	    	activity.progressDialog.dismiss();
	    	
	    	super.onPostExecute(result);
	    	
	    	
		
	    	}catch(Exception e){
	    		
	    		AppUtils.logError("AsyncLoadHiddenList - onPostExecute \n"+e.getLocalizedMessage(), activity.context,e,"HiddenCategoriesActivity");
	    	}
		
	 		
	       
	    }
	    
	    @Override
	    protected void onPreExecute() {
	        try{
	        	// Only delegates to AsyncTask and logs anything that throws.
	        	super.onPreExecute();
	        }catch(Exception e){

	        	AppUtils.logError("AsyncLoadHiddenList - onPreExecute \n"+e.getLocalizedMessage(), activity.context,e,"HiddenCategoriesActivity");

	        }
	    }

}
