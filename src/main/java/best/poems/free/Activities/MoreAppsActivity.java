package best.poems.free.Activities;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

import com.google.analytics.tracking.android.p;

    public class MoreAppsActivity extends ListActivity implements View.OnClickListener
    {
          ImageButton homeButton;
      	  ProgressDialog progressDialog;
      	  Context context;
              	
              MoreAppsAdapter adapter=null;
              Cursor cursor=null;
              CategoryDbHelper store=null;
              
              /**
               * The apps whose positions match the list rows. onListItemClick reads packageName
               * from the entry at the tapped position.
               */
              best.poems.free.model.AppInfo[] apps;
                    
                	@Override
                    public void onCreate(Bundle savedInstanceState) 
                    {
                            try
                            {
                            // The application context is taken before super.onCreate, so an
                            // exception from the superclass or setContentView is logged with a
                            // context.
                            this.context=this.getApplication().getApplicationContext();
                            super.onCreate(savedInstanceState);
                            setContentView(R.layout.moreapps);
                                                                    
                            // The dialog is only built here, with no title or message set.
                            // Whatever shows it is responsible for them.
                            progressDialog=new ProgressDialog(this);
                            progressDialog.setIndeterminate(true);
                            progressDialog.setIcon(R.drawable.icon);
                                                        
                            homeButton=(ImageButton) findViewById(R.id.btn_home_moreapps);
                    		homeButton.setOnClickListener(this);
                            
                    		LoadMoreAppsTask task=new LoadMoreAppsTask(this);
                            task.execute((Void)null);
                            }
                            catch(Exception ex)
                            {
                            	AppUtils.logError("MoreAppsActivity - onCreate \n"+ex.getLocalizedMessage(), context, ex, "MoreAppsActivity");
                            }
                    }
                    
                    @Override
                    public void onListItemClick(ListView l, View v, int position, long id)
                    {
                    try
                    {
                    	Intent i=new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id="+apps[position].packageName));
                        startActivity(i);
                    }
                    catch(Exception ex)
                    {
                    	AppUtils.logError("MoreAppsActivity - onListItemClick\n"+ex.getLocalizedMessage(), context, ex, "MoreAppsActivity");
                    }
                    }
                    
                    
                    public boolean onKeyDown(int keyCode, KeyEvent event) 
                    {
                    	if (keyCode == KeyEvent.KEYCODE_BACK)
                    	{
                    	try
                    	{
                    		// Back only finishes the activity. Returning true stops the default
                    		// handling, and other keys go to super.onKeyDown.
                    		finish(); 
                    		return true;
                    	}
                    	catch(Exception ex)
                    	{
                    		AppUtils.logError("MoreAppsActivity - onKeyDown \n"+ex.getLocalizedMessage(), context, ex, "MoreAppsActivity");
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
    					   case R.id.btn_home_moreapps:
    						Intent i=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
    						// CLEAR_TOP finishes the activities above an existing
    						// PoemsCollectionActivity instead of starting a second copy.
    						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    						startActivity(i);
    					   break;
    					}
    			    	}
    			    	catch(Exception ex)
    			    	{
    			    		AppUtils.logError("MoreAppsActivity - onClick \n"+ex.getLocalizedMessage(), context, ex, "MoreAppsActivity");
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
   	    			AppUtils.logError("MoreAppsActivity - onStart"+ex.getLocalizedMessage(), context, ex, "MoreAppsActivity");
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
   	    			AppUtils.logError("MoreAppsActivity - onStop\n"+ex.getLocalizedMessage(), context, ex, "MoreAppsActivity");
   	    		}
   	    	}
                    
                    
 }
