/*
 * Pulls new picture poems from the remote store into the local database and tells the user.
 * onCreate starts a PictureTask built around this service. checkForUpdates waits ten seconds,
 * checks the auto-update and network preferences, then calls fetchPictureMessages. That method
 * sends the highest stored picture id, inserts whatever comes back, posts a notification and
 * broadcasts a refresh. The cache and webService fields are shared by both methods and cleared in
 * checkForUpdates' finally block.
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
import best.poems.free.model.PictureRequest;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

public class PictureService extends Service 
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
    	PictureTask pictureTask = new PictureTask(this);    	
    	pictureTask.execute(new Object[]{null});
    }


    /**
     * Posting under picturesNotificationId replaces any earlier notification with that id.
     * FLAG_CANCEL_CURRENT drops an earlier pending intent with request code 0 before building a
     * new one, and FLAG_AUTO_CANCEL removes the notification once it is tapped.
     */
    private void showNotification(String messageString,String title)
	{
		Intent intent = new Intent("best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY");
		notificationManager = (NotificationManager) 
                getSystemService(Context.NOTIFICATION_SERVICE);
        pendingIntent = PendingIntent.getActivity(
    			getApplication().getApplicationContext(), 0, intent, 
    			PendingIntent.FLAG_CANCEL_CURRENT); 
    	notification = new Notification(R.drawable.icon,messageString, System.currentTimeMillis());  
    	notification.setLatestEventInfo(context, title, messageString, pendingIntent);
    	notification.flags |= Notification.FLAG_AUTO_CANCEL;
    	notificationManager.notify(AppConfig.picturesNotificationId, notification);
	}
	
	public final void checkForUpdates()
	{		
    	context = getApplication().getApplicationContext();    	
    	try
    	{
    		// Blocks the calling thread for 10,000 ms before any check.
    		Thread.sleep(10000);
    		prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		// With a default of true, updates run unless the user has switched this setting off.
    		if (prefs.getBoolean(PreferenceStrings.autoUpdateSmsKey, true))
    		{
	    		// networkKey false accepts any connection; true accepts only the preferred one.
	    		if (!prefs.getBoolean(PreferenceKeys.networkKey, false))
	    		{
	        		if (AppUtils.isNetworkAvailable(getApplication().getApplicationContext()))
	    				fetchPictureMessages();
	    		}
	    		else
	    		{
	    			if (AppUtils.isPreferredNetworkAvailable(context)) 
	    				fetchPictureMessages();
	    		}
    		}
    	}
    	catch(Exception e)
		{
    		AppUtils.logError("PictureService - GetDataFromWeb\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"PictureService");
		}
    	finally
    	{
    		cache = null;
    		webService = null;
    	}		
	}
    
    private void fetchPictureMessages()
    {
    	cache= new CategoryDbHelper(context);
    	// The highest picture id already stored goes into the request as its max id; the helper is
    	// dropped right after.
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
			AppUtils.logError("PictureService - called webservice for msgs\n" + e.getLocalizedMessage(),getApplication().getApplicationContext(),e,"PictureService");
		}
		
		// An empty array skips the database write.
		if(pictures != null && pictures.length > 0)
		{
			cache = new CategoryDbHelper(context);
			cache.insertQuotePictures(pictures);
			cache = null;
		}		

		// Only null gives the up-to-date message. Any array takes the else branch: 3 items gives
		// "Update!! 3" followed by newPicturesAdded, and an empty one gives "Update!! 0".
		if(pictures == null)
		{
			showNotification(SyncMessages.picturesUpToDate, AppConfig.appName);
		}
		else
		{
			showNotification("Update!! " + pictures.length + SyncMessages.newPicturesAdded, AppConfig.appName);	
			
			Intent refreshIntent = new Intent();
			// Uses the same action as the notification's intent, so receivers registered for it
			// can reload.
			refreshIntent.setAction("best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY");
			refreshIntent.addCategory(Intent.CATEGORY_DEFAULT);
			sendBroadcast(refreshIntent);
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
