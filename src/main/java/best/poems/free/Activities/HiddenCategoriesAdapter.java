/*
 * Binds hidden-category cursor rows to R.layout.categoryrow views for HiddenCategoriesActivity's
 * list. getView moves the shared cursor to the row, reuses or inflates a row view, and fills the
 * id, name, count, icon and background by column index. The per-row colours and the icon layout
 * params it reads are the ones HiddenCategoriesLoader stores on the activity, so the loader has to
 * fill them before the list is drawn. A failure while binding a row or loading an image is logged
 * through AppUtils.logError and not thrown.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import best.poems.free.Utilities.AppUtils;
import best.poems.quotes.free.R;

final class HiddenCategoriesAdapter extends SimpleCursorAdapter implements Filterable  {
	
	/**
	 * Activity that supplies the inflater, resources, package name, shared layoutParams, rowColors
	 * and the context used for error logging.
	 */
	final HiddenCategoriesActivity activity;
	
	   
	    public HiddenCategoriesAdapter(HiddenCategoriesActivity activity,Context context, Cursor c,
				String[] from, int[] to) {
			super(context, R.layout.categoryrow, c, from, to);
			
			this.activity  	= activity;	
			
		}
	    
	    
	  
	   
	    
	    
	    @Override
	    public int getCount() {
	       
	    	return super.getCount();
	    }
	    
	    @Override
		public View getView(int position, View v, ViewGroup parent) {
		
	    	View vi = v;
	    	
	    	try{
	    			    	
	    	    	// All rows share the adapter's one cursor, so it is moved to this row before
	    	    	// any column is read.
	    	    	this.getCursor().moveToPosition(position);
	    		    
	    	    	// A recycled row is refilled in place. A new row is inflated only when the
	    	    	// list passes null.
	    	    	if (vi == null) {
	        			LayoutInflater inflater = activity.getLayoutInflater();
	        			vi = inflater.inflate(R.layout.categoryrow, parent, false);
				}
	    	    	
	    	    	((TextView) vi.findViewById(R.id.txt_catid)).setText(String.valueOf(this.getCursor().getLong(1)));
	    	    	((TextView) vi.findViewById(R.id.txt_catname)).setText(this.getCursor().getString(2));
	    	    	((TextView) vi.findViewById(R.id.txt_count)).setText(this.getCursor().getString(3));
	    	    	ImageView image = (ImageView) vi.findViewById(R.id.img_catrow);
	    	    	// Column 4 holds a drawable name: a value such as "star" is looked up as
	    	    	// "drawable/star" in the app's package, and getIdentifier yields 0 when no
	    	    	// such drawable exists.
	    	    	image.setImageResource(activity.getResources().getIdentifier("drawable/"+this.getCursor().getString(4), null, activity.getPackageName()));
	    	    	// Every row's icon gets the same LayoutParams object, built by the loader for
	    	    	// the screen density.
	    	    	image.setLayoutParams(activity.layoutParams);
	    	    	// rowColors needs an entry for every cursor position. An out-of-range index
	    	    	// throws, and the error is only logged.
	    	    	vi.setBackgroundColor(Color.parseColor(activity.rowColors[position]));
	    	  
	    	}catch(Exception e){
	    		
	    		AppUtils.logError("HiddenCategoriesAdapter - getView \n"+e.getLocalizedMessage(), activity.context,e,"HiddenCategoriesActivity");
	    	}
	    			
	    	// Returned even after a caught error, so the row may be only partly filled.
	    	return vi;       	
	          
		}
	    
	    
	    /**
	     * SimpleCursorAdapter's own binding calls this for ImageView targets. It resolves the
	     * value as a drawable name, the same way getView does, and logs a failed lookup.
	     */
	    @Override
	    public void setViewImage(ImageView v, String value) {
	        try {
	        	v.setImageResource(activity.getResources().getIdentifier("drawable/"+value, null, activity.getPackageName()));
	        } catch (Exception se) {
	        	
	        	AppUtils.logError("HiddenCategoriesAdapter - setViewImage \n"+se.getLocalizedMessage(), activity.context,se,"HiddenCategoriesActivity");
	        }
	    }

}
