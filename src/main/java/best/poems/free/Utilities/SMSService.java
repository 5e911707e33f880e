/*
 * Pulls new poems from the remote store into the local database and tells the user. onCreate
 * starts an SmsTask built around this service. checkForUpdates waits ten seconds, checks the
 * auto-update and network preferences, then calls syncPoems. That method sends the highest stored
 * poem id, inserts what comes back, posts a notification under poemsNotificationId and broadcasts
 * refreshes to the categories and poets screens. The cache and webService fields are shared and
 * cleared in checkForUpdates' finally block.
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
import best.poems.free.model.PictureRequest;
import best.poems.free.model.Poem;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

public class SMSService extends Service 
{
	CategoryDbHelper cache = null;
	StoreDelegate webService = null;
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;	
	Context context;
	
	SharedPreferences prefs;

    @Override
    public void onCreate() {
    	super.onCreate();
    	SmsTask smsTask = new SmsTask(this);    	
    	smsTask.execute(new Object[]{null});
    }


    /**
     * Posting under poemsNotificationId replaces the previous poems notification. Tapping it opens
     * the categories action, and FLAG_AUTO_CANCEL then removes it.
     */
    private void showNotification(String messageString,String title)
	{
		Intent intent = new Intent("best.poems.free.Activities.CATEGORIESACTIVITY");
		notificationManager = (NotificationManager) 
                getSystemService(Context.NOTIFICATION_SERVICE);
        pendingIntent = PendingIntent.getActivity(
    			getApplication().getApplicationContext(), 0, intent, 
    			PendingIntent.FLAG_CANCEL_CURRENT); 
    	notification = new Notification(R.drawable.icon,messageString, System.currentTimeMillis());  
    	notification.setLatestEventInfo(context, title, messageString, pendingIntent);
    	notification.flags |= Notification.FLAG_AUTO_CANCEL;
    	notificationManager.notify(AppConfig.poemsNotificationId, notification);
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
	    		if (!prefs.getBoolean(PreferenceKeys.networkKey, false))
	    		{
	        		if (AppUtils.isNetworkAvailable(getApplication().getApplicationContext()))
	    				syncPoems();   				
	    		}
	    		else
	    		{
	    			if (AppUtils.isPreferredNetworkAvailable(context)) 
	    				syncPoems();
	    		}
    		}
    	}
    	catch(Exception e)
		{
    		AppUtils.logError("SMSService - GetDataFromWeb\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"SMSService");
		}
    	finally
    	{
    		cache = null;
    		webService = null;
    	}		
	}
    
    private void syncPoems()
    {
    	cache = new CategoryDbHelper(context);
    	// The highest poem id already stored becomes the request's max id; the helper is dropped
    	// right after.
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
			AppUtils.logError("SMSService - called webservice for msgs\n" + e.getLocalizedMessage(),getApplication().getApplicationContext(),e,"SMSService");
		}
		
		// An empty array skips the database write.
		if(poems != null && poems.length > 0)
		{
			cache = new CategoryDbHelper(context);
			cache.insertPoems(poems);
			cache = null;
		}		

		// Only null gives poemsUpToDate. Any array takes the else branch: 5 items gives "Update!!
		// 5" followed by newPoemsAdded, and an empty one gives "Update!! 0".
		if(poems == null)
		{
			showNotification(SyncMessages.poemsUpToDate,AppConfig.appName);
		}
		else
		{
			showNotification("Update!! " + poems.length + SyncMessages.newPoemsAdded,AppConfig.appName);	
			
			Intent refreshIntent = new Intent();
			refreshIntent.setAction("best.poems.free.Activities.CATEGORIESACTIVITY");
			refreshIntent.addCategory(Intent.CATEGORY_DEFAULT);
			sendBroadcast(refreshIntent);
			// A second broadcast reaches the poets screen's action so it reloads too.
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
}
