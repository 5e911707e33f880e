/*
 * Syncs new poems and then new picture poems from the remote store into the local database, with a
 * notification for each, and can also upload stored error reports. onCreate starts a
 * PoemsAndPicturesTask built around this service. checkForUpdates waits ten seconds, checks the
 * auto-update and network preferences, and runs syncPoems and then syncPictures, each in its own
 * try so that a failure in one still lets the other run. Each sync method requests items above the
 * highest stored id, inserts what returns, sets updated, posts a notification and broadcasts a
 * refresh. The context, cache and webService fields are shared, and only checkForUpdates assigns
 * context.
 */
package best.poems.free.Utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.PicturePoem;
import best.poems.free.model.ErrorReport;
import best.poems.free.model.PictureRequest;
import best.poems.free.model.Poem;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

public class PoemsAndPicturesService extends Service 
{
	CategoryDbHelper cache = null;
	StoreDelegate webService = null;
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;	
	Context context;
	/**
	 * Set to true by either sync method whenever the store returns a non-null array, even an empty
	 * one.
	 */
	boolean updated = false;
	
	SharedPreferences prefs;

    @Override
    public void onCreate() {
    	super.onCreate();
    	PoemsAndPicturesTask poemsAndPicturesTask = new PoemsAndPicturesTask(this);    	
    	poemsAndPicturesTask.execute(new Object[]{null});
    }


    /**
     * Each notification id keeps a single notification, so a new poems update replaces the last
     * poems one and pictures work the same way. FLAG_AUTO_CANCEL clears it on tap.
     */
    private void showNotification(String messageString,String title, int notificationId)
	{
    	Intent intent;
    	// The notification id decides which screen opens: poemsNotificationId opens categories,
    	// any other id opens picture categories.
    	if(notificationId == AppConfig.poemsNotificationId)
    		intent = new Intent("best.poems.free.Activities.CATEGORIESACTIVITY");
    	else
    		intent = new Intent("best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY");
    	
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        pendingIntent = PendingIntent.getActivity(
    			getApplication().getApplicationContext(), 0, intent, 
    			PendingIntent.FLAG_CANCEL_CURRENT); 
    	notification = new Notification(R.drawable.icon,messageString, System.currentTimeMillis());  
    	notification.setLatestEventInfo(context, title, messageString, pendingIntent);
    	notification.flags |= Notification.FLAG_AUTO_CANCEL;
    	notificationManager.notify(notificationId, notification);
	}
	
	public final void checkForUpdates()
	{		
    	context = getApplication().getApplicationContext();    	
    	try
    	{
    		// Blocks the calling thread for 10,000 ms before any check.
    		Thread.sleep(10000);
    		prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		// With a default of true, syncing runs unless the user has switched this setting off.
    		if (prefs.getBoolean(PreferenceStrings.autoUpdateSmsKey, true))
    		{
	    		// networkKey false accepts any connection; true accepts only the preferred one.
	    		// Both branches run the same two syncs in the same order.
	    		if (!prefs.getBoolean(PreferenceKeys.networkKey, false))
	    		{
	        		if (AppUtils.isNetworkAvailable(getApplication().getApplicationContext()))
	        		{
	        			try
	        			{
	        				// Poems go first; if they fail, the error is logged and pictures are
	        				// still tried.
	        				syncPoems();
	        			}
	        			catch (Exception e)
	        			{
	    	        	   AppUtils.logError("PoemsAndPicturesService - getQuoutes\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
	    	        	}
	        			
	        			try
	        			{
	        				syncPictures();
	        			}
	    	        	catch (Exception e)
	    	        	{
	    	        	   AppUtils.logError("PoemsAndPicturesService - getPictureLinks\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
	    	        	} 
	        		}
	    		}
	    		else
	    		{
	    			if (AppUtils.isPreferredNetworkAvailable(context)) 
	    			{
	    				try
	    	        	{
	    					syncPoems();
	    	        	}
	    	        	catch (Exception e)
	    	        	{
	    	        	   AppUtils.logError("PoemsAndPicturesService - getQuoutes\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
	    	        	}
	    				 	
	    	        	try
	    	        	{
	    	        		syncPictures();
	    	        	}
	    	        	catch (Exception e)
	    	        	{
	    	        	   AppUtils.logError("PoemsAndPicturesService - getPictureLinks\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
	    	        	}
	    			}
	    		}
    		}
    	}
    	catch(Exception e)
		{
    		AppUtils.logError("PoemsAndPicturesService - GetDataFromWeb\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
		}
    	finally
    	{
    		// Cleared on every exit, including after an exception.
    		cache = null;
    		webService = null;
    	}		
	}
    
    private void syncPictures()
    {
    	cache = new CategoryDbHelper(context);
    	// The highest stored picture id becomes the request's max id.
    	long maxId = cache.getMaxPicId();
		cache =null;
		
    	PictureRequest request = new PictureRequest();

    	request.setClientId(AppUtils.getClientId(context));
    	request.setMaxId(maxId);
    	request.setAppVersion(AppConfig.appVersion);
     	try
    	{
	    	 String uuid = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	    	 request.setUuid(uuid);    	     
    	}
     	catch (Exception e)
     	{
     		request.setUuid("Exception UUID");
     	}     	 
  
     	PicturePoem[] pictures = null;
		webService = new StoreDelegate();
		
		try
		{
			pictures = webService.getNewPictures(request);
		}
		catch (Exception e)
		{	
			AppUtils.logError("PoemsAndPicturesService - called webservice for Picture poems\n" + e.getLocalizedMessage(),getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
		}
		
		// An empty array skips the database write.
		if(pictures != null && pictures.length > 0)
		{
			cache = new CategoryDbHelper(context);
			cache.insertQuotePictures(pictures);
			cache = null;
		}		
		
		// A null result posts nothing and leaves updated as it was. Any non-null array notifies: 4
		// items gives "Update!! 4" followed by newPicturesAdded, and an empty array gives
		// "Update!! 0".
		if(pictures != null)
		{
			updated = true;
			showNotification("Update!! " + pictures.length + SyncMessages.newPicturesAdded, AppConfig.appName, AppConfig.picturesNotificationId);	
			
			Intent refreshIntent = new Intent();
			refreshIntent.setAction("best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY");
			refreshIntent.addCategory(Intent.CATEGORY_DEFAULT);
			sendBroadcast(refreshIntent);
		}		
    }
    
    private void syncPoems()
    {
    	cache = new CategoryDbHelper(context);
    	// Uses the highest stored poem id, sent in the same request type that pictures use.
    	long maxId = cache.getMaxPoemId();
		cache =null;
		
    	PictureRequest request = new PictureRequest();

    	request.setClientId(AppUtils.getClientId(context));
    	request.setMaxId(maxId);
    	request.setAppVersion(AppConfig.appVersion);
     	try
    	{
	    	 String uuid = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	    	 request.setUuid(uuid);    	     
    	}
     	catch (Exception e)
     	{
     		request.setUuid("Exception UUID");
     	}     	 
  
     	Poem[] poems = null;
		webService = new StoreDelegate();
		
		try
		{			
			poems = webService.getNewPoems(request);
		}
		catch (Exception e)
		{	
			AppUtils.logError("PoemsAndPicturesService - called webservice for poems\n" + e.getLocalizedMessage(),getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
		}
		
		// An empty array skips the database write.
		if(poems != null && poems.length > 0)
		{
			cache = new CategoryDbHelper(context);
			cache.insertPoems(poems);
			cache = null;
		}
		
		// As with pictures, only a null result stays silent.
		if(poems != null)
		{
			updated = true;
			// poemsNotificationId makes tapping this notification open the categories screen.
			showNotification("Update!! " + poems.length + SyncMessages.newPoemsAdded, AppConfig.appName, AppConfig.poemsNotificationId);	
			
			Intent refreshIntent = new Intent();
			refreshIntent.setAction("best.poems.free.Activities.CATEGORIESACTIVITY");
			refreshIntent.addCategory(Intent.CATEGORY_DEFAULT);
			sendBroadcast(refreshIntent);
			// A second broadcast goes to the poets screen's action so it can reload as well.
			sendBroadcast(new Intent("best.poems.free.Activities.PoetsActivity").addCategory(Intent.CATEGORY_DEFAULT));
		}
    }
    
    @Override
    public int onStartCommand (Intent intent, int flags, int startId)
    {
    	return Service.START_NOT_STICKY;
    }


	@Override
	public IBinder onBind(Intent intent) {	
		return null;
	}
	
	/**
	 * Sends pending error reports from the database to the store. It uses the context field, which
	 * only checkForUpdates assigns, so that method must have run first. On a true reply the
	 * reports are marked with updateExceptionStatus(1, true); on a false reply or any exception
	 * they are marked with (3, false).
	 */
	final void uploadErrorReports()
	{
		try
		{
			if (AppUtils.isNetworkAvailable(getApplication().getApplicationContext()))
			{
			
				cache = new CategoryDbHelper(context);
				webService = new StoreDelegate();
				// A null list means nothing is sent and no status changes.
				ErrorReport[] errorReports = cache.fetchPendingExceptions();
				
				if (errorReports != null)
				{
					if (webService.syncExceptions(errorReports))
					{
						cache.updateExceptionStatus(1,true);
						cache = null;
						webService = null;
					}
					else
					{
						cache.updateExceptionStatus(3,false);
						cache = null;
						webService = null;
					}			
				}
			}			
		}
		catch (Exception e)
		{
			 AppUtils.logError("PoemsAndPicturesService - syncEceptions\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"PoemsAndPicturesService");
			 try
			 {
				 // If cache is still null because the failure came before it was created, this
				 // call throws and the inner handler logs that as well.
				 cache.updateExceptionStatus(3,false);
			 }
			 catch (Exception ex)
			 {
				 AppUtils.logError("PoemsAndPicturesService - syncEceptions\n" + ex.getLocalizedMessage(), getApplication().getApplicationContext(),ex,"PoemsAndPicturesService");
			 }
			 
			 cache = null;
		     webService = null;
		}
	}
}
