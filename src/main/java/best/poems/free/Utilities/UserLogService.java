/*
 * Sends one record of device and app details to the remote store. onCreate starts a UserLogTask
 * built around this service. uploadUserLog waits a second and, if a network is available, gathers
 * the device id, country, OS and SDK versions, device name and current time, then passes them with
 * the app version to sendUserInfo. On a true reply it sets userLogKey to false. Every exception is
 * swallowed without logging.
 */
package best.poems.free.Utilities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import best.poems.free.store.StoreDelegate;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserLogService extends Service 
{
	StoreDelegate webService = null;	
	Context context;
	
    @Override
    public void onCreate() {
    	super.onCreate();
    	UserLogTask userLogTask = new UserLogTask(this);    	
    	userLogTask.execute(new Object[]{null});
    }
    
    public final void uploadUserLog()
	{	
    	// Each value starts as a single space and keeps it if its lookup throws or yields null, so
    	// sendUserInfo never receives null for these six.
    	String uuid = " ";
    	String country = " ";
    	String osVersion = " ";
    	String sdkVersion = " ";
    	String device = " ";
    	String dateTime = " ";
    	try
    	{    		
    		context = getApplication().getApplicationContext();
    		// Pauses the calling thread for 1,000 ms.
    		Thread.sleep(1000);
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		if (AppUtils.isNetworkAvailable(getApplication().getApplicationContext()))
    		{
    			webService = new StoreDelegate();
    			
    			Calendar now = Calendar.getInstance();
    			// Uses the device's default time zone and a 24-hour clock.
    			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			
    			try
    			{
	    			uuid = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	    			if (uuid == null)
	    				uuid = " ";
    			}
    			catch (Exception e)
    			{
    				
    			}
    			
    			try
    			{
    				country = context.getResources().getConfiguration().locale.getDisplayCountry();
    				if (country == null)
	    				country = " ";
    			}
    			catch (Exception e)
    			{
    				
    			}
    		
    			try
    			{
    				osVersion = System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
    				if (osVersion == null)
    					osVersion = " ";
    				
    			}
    			catch (Exception e)
    			{
    				
    			}    			
    			
    			try
    			{
    				sdkVersion = Build.VERSION.SDK;
    				if (sdkVersion == null)
    					sdkVersion = " ";
    			}
    			catch (Exception e)
    			{
    				
    			}    			
    			
    			try
    			{
    				device = Build.DEVICE;
    				if (device == null)
    					device = " ";
    			}				
    			catch (Exception e)
    			{
    				
    			}  
    			 
    			try
    			{
    				dateTime = dateFormat.format(now.getTime());
    				if (dateTime == null)
    					dateTime = " ";
    			}
    			catch (Exception e)
    			{
    				
    			}
    				 
    			
    	    	boolean response = webService.sendUserInfo(uuid,country, osVersion, sdkVersion,
    	    			device, dateTime,AppConfig.appVersion);
    	    	
    	    	// A false reply or any exception leaves userLogKey unchanged.
    	    	if (response)
    	    	{
    	    		prefs.edit().putBoolean(PreferenceKeys.userLogKey, false).commit();
    	    	}
    		}
    	}
    	catch(Exception e)
		{
    		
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
