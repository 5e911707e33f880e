/*
 * Shows the poets the user has hidden and lets a long-press context menu unhide one. onCreate
 * places an ad banner, tries an interstitial, puts up a progress dialog the user cannot cancel and
 * starts a HiddenPoetLoader. Later, onContextItemSelected reads the pressed row from the shared
 * cursor, unhides that poet through CategoryDbHelper, requeries and refreshes the adapter. Back
 * closes the cursor before finishing. The home button and the options menu start the app's other
 * screens. Most callback bodies are wrapped so that exceptions go to AppUtils.logError instead of
 * escaping.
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

import com.google.analytics.tracking.android.p;

public class HiddenPoetActivity extends ListActivity implements View.OnClickListener 
  {
	    /**
	     * Supplies the banner and the interstitial. onDestroy sets it to null after destroying its
	     * view, so nothing may touch it after that.
	     */
	    AdManager adLoader=new AdManager();
	    /**
	     * Filled from the default display in onCreate before the banner loads.
	     */
	    DisplayMetrics metrics=new DisplayMetrics();
	    ImageButton homeButton;
	    BroadcastReceiver receiver;
	    /**
	     * Starts null. onContextItemSelected calls notifyDataSetChanged on it after a poet is
	     * unhidden.
	     */
	    HiddenPoetsAdapter adapter=null;
	    /**
	     * Starts null. It holds the hidden-poet rows that onContextItemSelected positions on,
	     * reads column 1 from and requeries. The Back handler closes it.
	     */
	    Cursor cursor = null;
	    /**
	     * Created fresh for each unhide and dropped straight after, so no helper is held between
	     * menu actions.
	     */
	    CategoryDbHelper store=null;
	    
	    boolean nextRowLight = true;
	    boolean isLoading = false;
	    
	    /**
	     * Shown in onCreate with setCancelable(false), so it stays on screen until code calls
	     * dismiss on it.
	     */
	    ProgressDialog progressDialog;
	    /**
	     * The application context set in onCreate. It is passed to every logError call, to the
	     * database helper and to the network check.
	     */
	    Context context;
	    
	    String[] rowColors;
	    RelativeLayout.LayoutParams layoutParams;
	    
        @Override
        public void onCreate(Bundle savedInstanceState) 
        {
                try
                {
                // super.onCreate and setContentView must run before any findViewById below, or the
                // lookups return nothing.
                super.onCreate(savedInstanceState);
                setContentView(R.layout.hiddenpoets);
                
                context=getApplication().getApplicationContext();
                
                LinearLayout layout=(LinearLayout) findViewById(R.id.ad_hiddenpoets);
                this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            	adLoader.loadBanner(layout,this);
            	
            	// A failed interstitial is swallowed by this inner catch, so the progress dialog
            	// and loader below still start.
            	try
            	{
            	adLoader.loadInterstitial(this);
            	}
            	catch(Exception ex)
            	{
            		
            	}
            	
                progressDialog=new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setIcon(R.drawable.icon);
                progressDialog.setTitle("Please Wait");
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                
                homeButton=(ImageButton) findViewById(R.id.btn_home_hiddenpoets);
                homeButton.setOnClickListener(this);
                
                // The flag is cleared before the loader starts.
                isLoading=false;
                
                // The loader receives this activity and is started with one null argument. The
                // non-cancelable dialog shown above covers the screen while it works.
                HiddenPoetLoader loader=new HiddenPoetLoader(this);
    	        loader.execute((Void) null);
                
                        
                }
                catch(Exception ex)
                {
                	AppUtils.logError("HiddenPoetActivity - onCreate \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
                }
        }
                
        @Override
    	protected void onResume() 
    	{
    		try
    		{
    		super.onResume();
    		}
    		catch(Exception ex)
    		{
    			AppUtils.logError("HiddenPoetActivity - onResume \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
    		}
    	}
        
        @Override
    	protected void onStart() 
    	{
    		try
    		{
    		super.onStart();
    		// Tracking begins here. onStop makes the matching call on p.
    		AppUtils.startTracking(this,this);
    		}
    		catch(Exception ex)
    		{
    			AppUtils.logError("HiddenPoetActivity - onStart \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
    		}
    	}
        
        @Override
    	protected void onStop() 
    	{
    		try
    		{
    		super.onStop();
    		p.a(this).a();
    		}
    		catch(Exception ex)
    		{
    			AppUtils.logError("HiddenPoetActivity - onStop \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
    		}
    	}
        
        @Override    	
        protected void onPause() 
        {
        	try
        	{
        	// The receiver reference is cleared before the superclass pause runs.
        	receiver=null;
    		super.onPause();
        	}
        	catch(Exception ex)
        	{
        		AppUtils.logError("HiddenPoetActivity - onPause \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
        	}
    	}
        
        
        
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
        {
        	try
        	{
        	super.onCreateContextMenu(menu, v, menuInfo);
        	menu.setHeaderTitle("Poets Options");
        	// The item takes the pressed view's id and the title "UnHide". onContextItemSelected
        	// decides by comparing that title, so the two strings must stay identical.
        	menu.add(0, v.getId(), 0, "UnHide");
        	}
        	catch(Exception ex)
        	{
        		AppUtils.logError("HiddenPoetActivity - onCreateContextMenu \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
        	}
        }
        
        @Override
    	protected void onDestroy() {    		
              	try
              	{
              		// The banner view is destroyed only when one exists. When it is, the loader is
              		// then released.
              		if(adLoader.getAdView()!=null)
              		{
              		adLoader.getAdView().destroy();
              		adLoader=null;
              		}
              		
              		super.onDestroy();
              	}
              	catch(Exception ex)
              	{
              		AppUtils.logError("HiddenPoetActivity - onDestroy \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
              	}
        }
        
        @Override
        public boolean onContextItemSelected(MenuItem item) 
        {
    	  try
    	  {
    	   AdapterView.AdapterContextMenuInfo info; 
    	   // The menu info is an AdapterContextMenuInfo only for menus raised from list rows. Any
    	   // other source is logged and returns false, so the event is left for other handlers.
    	   try {
    	     info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    	   } catch (ClassCastException e) { 
    	     
    		   AppUtils.logError("HiddenPoetActivity - onContextItemSelected \n"+e.getLocalizedMessage(), context, e, "HiddenPoetActivity");
    		   return false; 
    		
    	   }
    	   	   	    	
    	   // Moves to the pressed row before reading it. For example, a long press on the third
    	   // row gives position 2, and column 1 of that row is passed to unhidePoet as the poet's
    	   // id.
    	   cursor.moveToPosition(info.position);
    	   
    	   if(item.getTitle()=="UnHide")
    	   {
    		   store=new CategoryDbHelper(context);
    		   store.unhidePoet(cursor.getLong(1));
    		   store=null;
    		   // requery reloads the rows in place, so the cursor the adapter holds reflects the
    		   // unhide before the adapter redraws.
    		   cursor.requery();
    		   adapter.notifyDataSetChanged();
    	   }
    	   else
    	   {
    		   // Any title other than "UnHide" returns false, marking the item as unhandled.
    		   return false;
    	   }
    	   
    	   return true;
    	  }
    	  catch(Exception ex)
    	  {
    		  // After a failure, such as a null cursor or adapter, the error is logged and the
    		  // method still returns true, consuming the item.
    		  AppUtils.logError("HiddenPoetActivity - onContextItemSelected \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
    	  }
    	  
    	  return true;
    	 }
        
   		
   		public boolean onKeyDown(int keyCode, KeyEvent event)
   		{
   			if(keyCode==KeyEvent.KEYCODE_BACK)
   			{
   				try
       			{
       				// The cursor is closed only when it exists and is still open, so pressing Back
       				// before loading finishes does not throw.
       				if(cursor!=null)
       				{
       					if(!cursor.isClosed())
       					{
       					cursor.close();
       					}
       				}
       			
       				finish();
       			// Returning true stops the default Back handling. If closing throws, the error is
       			// logged and control falls through to super.onKeyDown.
       			return true;
       			}
       			catch(Exception ex)
       			{
       				AppUtils.logError("HiddenPoetActivity - onKeyDown \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
       			}
   			}
   			
   			return super.onKeyDown(keyCode, event);
   		}
   			
		@Override
		public void onClick(View view) 
		{
			try
	    	{
				switch(view.getId())
				{
				case R.id.btn_home_hiddenpoets:
					Intent homeIntent=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
					// With CLEAR_TOP, an existing PoemsCollectionActivity in the task is brought
					// forward and the activities above it are finished, instead of another copy
					// being stacked.
					homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(homeIntent);
				break;
				}
	    	}
	    	catch(Exception ex)
	    	{
	    		AppUtils.logError("HiddenPoetActivity - onClick \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
	    	}
		}
		
		@Override
	    public boolean onCreateOptionsMenu(Menu menu)
	    {
	    	try
	    	{
	        MenuInflater inflater = getMenuInflater();
	        // The menu comes from the shared menuauthors resource. The method returns true even
	        // when inflation fails, so the menu is still offered.
	        inflater.inflate(R.menu.menuauthors, menu);
	    	}
	    	catch(Exception ex)
	    	{
	    		AppUtils.logError("HiddenPoetActivity - onCreateOptionsMenu \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetActivity");
	    	}
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item)
	    {
	    	try
	    	{
	    		switch(item.getItemId())
	    		{
	    		 
	    		case R.id.itm_top_auth:
	    			// Top-rated poems open only when AppUtils reports a network. Otherwise the
	    			// no-internet message is shown and nothing starts.
	    			if(AppUtils.isNetworkAvailable(context))
	    			{
	    			Intent topRatedIntent=new Intent(getApplicationContext(),TopRatedPoemsActivity.class);
	    			startActivity(topRatedIntent);
	    			}
	    			else
	    			{
	    				AppUtils.showMessage(context, ConnectionMessages.noInternet);
	    			}
	    		break;
	    		
	    		case R.id.itm_categories_auth:
	    			Intent categoriesIntent=new Intent(getApplicationContext(),CategoriesActivity.class);
	    		    categoriesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		    // NEW_TASK together with CLEAR_TOP opens categories in a task of its own,
	    		    // finishing any activities stacked above an existing instance.
	    		    categoriesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		    startActivity(categoriesIntent);
	    		break;
	    		
	    		case R.id.itm_fav_sms_auth:
	    			Intent favoritesIntent=new Intent(getApplicationContext(),FavoritePoemsActivity.class);
	    			startActivity(favoritesIntent);
	    		break;
	    		
	    		case R.id.itm_setting_auth:
	    			// Settings and the hidden list are started by action string rather than class,
	    			// so they resolve through the manifest's intent filters.
	    			Intent settingsIntent=new Intent("best.poems.free.Activities.SettingsActivity");
	    			startActivity(settingsIntent);
	    		break;
	    		
	    		case R.id.itm_hide_auth:
	    			// Picking this item here starts another HiddenPoetActivity on top of the
	    			// current one.
	    			Intent hiddenPoetsIntent=new Intent("best.poems.free.Activities.HiddenPoetActivity");	    			
	    			startActivity(hiddenPoetsIntent);
	    		break;
	    		
	    		case R.id.itm_latest_sms_auth:
	    			Intent latestIntent=new Intent(getApplicationContext(),LatestPoemsActivity.class);
	    			startActivity(latestIntent);
	    		break;
	    		
	    		case R.id.itm_pictures_auth:
	    			Intent picturesIntent=new Intent(getApplicationContext(),PicturePoemsCategoriesActivity.class);
	    			startActivity(picturesIntent);
	    		break;
	    		
	    		case R.id.itm_fbshared_auth:
	    			Intent sharedIntent=new Intent(getApplicationContext(),SharedPoemsActivity.class);
	    			startActivity(sharedIntent);
	    		break;
	    		
	    		case R.id.itm_search_sms_auth:
	    			Intent searchIntent=new Intent(getApplicationContext(),SearchPoemsActivity.class);
	    			startActivity(searchIntent);
	    		break;
	    		}
	    	}
	    	catch(Exception ex)
	    	{
	    		AppUtils.logError("HiddenPoetsActivity - onOptionsItemSelected \n"+ex.getLocalizedMessage(), context, ex, "HiddenPoetsActivity");
	    	}
	    	
			// Returns true for every item, including ids that no case matches.
			return true;
	    }
  }
