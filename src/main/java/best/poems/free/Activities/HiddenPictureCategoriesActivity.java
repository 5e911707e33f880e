/*
 * Shows the picture categories the user has hidden and restores one through a long-press "UnHide"
 * menu. onCreate inflates R.layout.hiddenpicturecategories, puts a banner ad in ad_hiddenpiccat,
 * tries an interstitial, shows a non-cancelable progress dialog and hands this activity to
 * HiddenPictureCategoriesLoader. The cursor and adapter used by onContextItemSelected are not set
 * in this class, so unhiding works only once they hold the list. Restoring calls
 * unhidePictureCategory on a new CategoryDbHelper, then requeries and notifies the adapter. The
 * picture options menu opens other screens, and back closes the cursor and finishes.
 */
package best.poems.free.Activities;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

public class HiddenPictureCategoriesActivity extends ListActivity implements View.OnClickListener{
	RelativeLayout.LayoutParams layoutParams;
	String[] rowColors;
	Context context;
	/**
	 * Owns the banner ad; onDestroy destroys its view and then releases this reference.
	 */
	AdManager adManager=new AdManager();
	/**
	 * Receives the default display's metrics in onCreate.
	 */
	DisplayMetrics displayMetrics = new DisplayMetrics();
	ProgressDialog progressDialog;
	HiddenPictureCategoriesAdapter adapter=null;
	Cursor cursor=null;
	CategoryDbHelper categoryStore=null;
	boolean loading=false;
	BroadcastReceiver receiver;
	boolean nextRowLight=true;
	ImageButton homeButton;
	
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.hiddenpicturecategories);
			
			context=this.getApplication().getApplicationContext();
			
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			LinearLayout linearLayout=(LinearLayout)findViewById(R.id.ad_hiddenpiccat);
			adManager.loadBanner(linearLayout, this);
			// A failed interstitial load is swallowed by the empty catch, so it never stops the
			// dialog and loader below from starting.
			try{
				adManager.loadInterstitial(this);
			}catch(Exception ex){}
     	   	
			progressDialog= new ProgressDialog(HiddenPictureCategoriesActivity.this);
	 		progressDialog.setIndeterminate(true);
	 		progressDialog.setIcon(R.drawable.icon);
	 		progressDialog.setTitle("Please Wait");
	 		progressDialog.setMessage("Loading...");
	 		progressDialog.setCancelable(false);
         		
         	// Shown as soon as setup reaches here; being non-cancelable, the back key cannot close
         	// it, and nothing in this class dismisses it.
         	progressDialog.show();
         	
         	// Uses the same view id as the hidden categories screen, R.id.btn_home_hidden, looked
         	// up in this screen's layout.
         	homeButton=(ImageButton) findViewById(R.id.btn_home_hidden);
    		homeButton.setOnClickListener(this);
         	
         	loading=false;
     		// The loader is given this activity; the execute argument is an array whose only
     		// element is null.
     		new HiddenPictureCategoriesLoader(HiddenPictureCategoriesActivity.this).execute(new Object[]{null});
			
		}
		catch(Exception ex)
		{
			AppUtils.logError("HiddenCategoriesActivity - onCreate \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());
		}
	}
	
	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.btn_home_hidden:
				Intent homeIntent=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);      
				startActivity(homeIntent);
				break;

			default:
				break;
			}
		}catch (Exception e) {
			AppUtils.logError("HiddenPictureCategoriesActivity - onClick \n"+ e.getLocalizedMessage(),context,e, HiddenPictureCategoriesActivity.class.getSimpleName());
		}
		
	}
	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try{
			AdapterView.AdapterContextMenuInfo info;
			// If the menu info is not adapter context info the cast throws; that is logged and
			// false tells the framework the item was not handled.
			try { 
				info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo(); 
			} catch (ClassCastException e) { 
				AppUtils.logError("HiddenCategoriesActivity - onContextItemSelected \n"+ e.getLocalizedMessage(),context,e, HiddenCategoriesActivity.class.getSimpleName());
				return false; 
			} 

			// Moves the cursor to the pressed row, e.g. the first row gives position 0, and column
			// 1 of that row is passed as the picture category id; a null cursor or adapter lands
			// in the outer catch, which logs and returns true.
			cursor.moveToPosition(info.position);

			if(item.getTitle()=="UnHide"){ 
				
				// The helper lives only for this update and the field is nulled straight after, so
				// none is held between long-presses.
				categoryStore = new CategoryDbHelper(context); 
				categoryStore.unhidePictureCategory(cursor.getLong(1));
				categoryStore=null;
				
				// The cursor must be requeried after the database write, and the adapter notified
				// after that, for the list to show the restored category's new state.
				cursor.requery(); 
				adapter.notifyDataSetChanged(); 
			}
			else{
				// A title other than "UnHide" leaves the item unhandled.
				return false;
			}
		}catch (Exception e) {
			AppUtils.logError("HiddenCategoriesActivity - onContextItemSelected \n"+ e.getLocalizedMessage(),context,e, HiddenCategoriesActivity.class.getSimpleName());
		}
		return true; 
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try{
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderTitle("Category Options"); 
			// Adds one item whose id is the pressed view's id and whose title is matched in
			// onContextItemSelected.
			menu.add(0, v.getId(), 0, "UnHide"); 
		}
		catch(Exception ex){
			AppUtils.logError("HiddenCategoriesActivity - onCreateContextMenu \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());
		}
	} 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try{
			MenuInflater inflater = getMenuInflater();
	        // Inflates the picture menu, whose *_pic ids are the ones onOptionsItemSelected
	        // switches on.
	        inflater.inflate(R.menu.menu_pictures, menu);
		}catch(Exception ex){
			AppUtils.logError("HiddenCategoriesActivity - onCreateOptionsMenu \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());
		}
        // True is returned even if inflation failed, so the menu is still offered.
        return true;
	}

	@Override
	protected void onDestroy() {
		try{
			// Destroys the ad view only when one exists; adManager is set to null inside that
			// branch alone.
			if(adManager.getAdView()!=null){
				adManager.getAdView().destroy();
				adManager = null;
			}
			super.onDestroy();
		}catch(Exception ex){
			AppUtils.logError("HiddenCategoriesActivity - onDestroy \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            try
            {
            	// Checks for a null or already closed cursor before closing it, then finishes and
            	// returns true so the key goes no further.
            	if (cursor != null && !cursor.isClosed()) { 
    				cursor.close(); 
    			}	
            	finish();
            	return true;
            }
            catch(Exception ex)
            {
            	AppUtils.logError("HiddenCategoriesActivity - onKeyDown \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
			Intent intent=null;
	    	// Every id not matched here falls through, and the method still returns true so the
	    	// item counts as handled.
	    	switch(item.getItemId()){
	    		case R.id.itm_latest_sms_pic:
	    			intent = new Intent(getApplicationContext(),LatestPoemsActivity.class);
		    		startActivity(intent);
	    			break;
	    			
	    		case R.id.itm_search_sms_pic:
	    			intent = new Intent(getApplicationContext(),SearchPoemsActivity.class);
		    		startActivity(intent);
	    			break;
	    		
	    		case R.id.itm_fav_sms_pic:
	    			intent = new Intent(getApplicationContext(),FavoritePoemsActivity.class);
		    		startActivity(intent);
	    			break;
	    			
	    		case R.id.itm_hide_pic:
	    			// Starts the hidden picture categories screen by its action string, which the
	    			// manifest must declare.
	    			intent = new Intent("best.poems.free.Activities.HIDDENPICTURECATEGORIESACTIVITY");
		    		startActivity(intent);
	    			break;
	    		
	    		case R.id.itm_setting_pic:
	    			// Resolved through the manifest by action string, like the hidden picture
	    			// screen above.
	    			intent = new Intent("best.poems.free.Activities.SettingsActivity");
		    		startActivity(intent);
	    			break;  		
	    			
	    		case R.id.itm_authors_pic:
	    			intent = new Intent(getApplicationContext(),PoetsActivity.class);
	    			// CLEAR_TOP finishes activities above an existing PoetsActivity, and NEW_TASK
	    			// is also set for this start.
	    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		startActivity(intent);
	    			break;
	    			
	    		case R.id.itm_top_pic:
	    			// Without a network connection the top-rated screen is not opened; the
	    			// no-internet message is shown instead.
	    			if(AppUtils.isNetworkAvailable(context)){
		    			intent = new Intent(getApplicationContext(),TopRatedPoemsActivity.class);
	    				startActivity(intent);
	    			}else{
	    				AppUtils.showMessage(context, ConnectionMessages.noInternet);
	    			}
	    			break;
	    			
	    		// From the picture screens this item leads to the text categories list.
	    		case R.id.itm_categories_pic:
	    			intent = new Intent(getApplicationContext(),CategoriesActivity.class);
	    			startActivity(intent);
	    			break;
	    			
	    		case R.id.itm_fbshared_pic:
	    			intent = new Intent(getApplicationContext(),SharedPoemsActivity.class);
	    			startActivity(intent);
	    			break;
	    			
	    	}
			
		}catch (Exception e) {
			AppUtils.logError("PicturePoemsCategoriesActivity - onOptionsItemSelected \n"+ e.getLocalizedMessage(),context,e, "PicturePoemsCategoriesActivity ");
		}
		return true;
	}
	
	@Override
	protected void onPause() {
		try{
			// Clears the receiver reference ahead of the framework pause.
			receiver=null;
			super.onPause();
		}
		catch(Exception ex){
			AppUtils.logError("HiddenCategoriesActivity - onPause \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());	
		}
		
	}
	
	@Override
	protected void onResume() {
		try{
			super.onResume();
		}
		catch(Exception ex){
			AppUtils.logError("HiddenCategoriesActivity - onResume \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());	
		}
	}
	
	@Override
	protected void onStart() {
		try{
			super.onStart();
	  		AppUtils.startTracking(this, this);
		}
		catch(Exception ex)
		{
			AppUtils.logError("HiddenCategoriesActivity - onStart \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());
		}
	  
	}

	@Override
	protected void onStop() {
		try{
			super.onStop();
			com.google.analytics.tracking.android.p.a(this).a();
		}
		catch(Exception ex)
		{
			AppUtils.logError("HiddenCategoriesActivity - onStop \n"+ ex.getLocalizedMessage(),context,ex, HiddenCategoriesActivity.class.getSimpleName());
		}
	  
	}
	

}
