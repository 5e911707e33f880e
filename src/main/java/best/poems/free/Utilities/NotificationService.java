/*
 * Asks a remote store for a pending notification and caches what it returns. onCreate starts a
 * NotificationTask built around this service. fetchDataFromWeb picks a network rule from
 * preferences and, when a suitable connection exists, calls fetchNotification. That method fills a
 * LogRequest with device and app details plus the last notification id, and stores the reply's
 * note, link, icon link and id in the default shared preferences. It also saves the icon image to
 * external storage and records when to check next: 24 hours ahead on success, 2 hours on failure.
 * The context and prefs fields are set in fetchDataFromWeb and read by fetchNotification, so
 * fetchDataFromWeb must run first.
 */
package best.poems.free.Utilities;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;

import best.poems.free.model.LogRequest;
import best.poems.free.model.ServerNotification;
import best.poems.free.store.StoreDelegate;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationService extends Service 
{
	StoreDelegate webService = null;	
	String defaultTitle = " ";
	String defaultMessage = " ";
	String defaultLink = " ";
	String defaultIconLink = " ";
	String defaultNote = " ";

	String defaultUuid = " ";
	String defaultCountry = " ";

	Context context;
	SharedPreferences prefs;
	
    @Override
    public void onCreate() {
    	super.onCreate();
    	// Work starts here rather than in onStartCommand, so later start requests to a running
    	// service do not start it again; the task gets this service and one null argument.
    	NotificationTask task = new NotificationTask(this);    	
    	task.execute(new Object[]{null});
    }
    
    public final void fetchDataFromWeb()
	{		
    	// fetchNotification reads this field, so it is assigned before any network check.
    	context = getApplication().getApplicationContext();
    	
    	try
    	{
    		// Also kept in a field because fetchNotification writes the next-check time through
    		// it. With networkKey false, which is its default, any connection is accepted; when it
    		// is true, only a connection that AppUtils reports as preferred is accepted.
    		prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		if (!prefs.getBoolean(PreferenceKeys.networkKey, false))
    		{
    			if (AppUtils.isNetworkAvailable(getApplication().getApplicationContext()))
    				fetchNotification();
    		}
    		else
    		{
				if (AppUtils.isPreferredNetworkAvailable(context)) 
					fetchNotification();
    		}
    	}
    	catch(Exception e)
		{
    		AppUtils.logError("NotificationService - GetDataFromWeb\n" + e.getLocalizedMessage(), getApplication().getApplicationContext(),e,"SMSService");
		}
    	finally
    	{
    		// Runs whether the fetch succeeded, failed or was skipped for lack of a connection.
    		webService = null;
    	}		
	}
    
    private void fetchNotification()
    {
    	LogRequest request = new LogRequest();

    	request.setClientId(AppUtils.getClientId(context));
    	request.initialize();
    	request.setAppVersion(AppConfig.appVersion);
    	request.setDevice(Build.DEVICE);
    	request.setCountry(context.getResources().getConfiguration().locale.getDisplayCountry());
    	// Kernel version from the os.version property, followed by the build's incremental id in
    	// parentheses.
    	request.setOsVersion(System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"); //OS VERSION
    	request.setSdkVersion(Build.VERSION.SDK);//SDK VERSION 
    	Calendar now = Calendar.getInstance();
		// Formats in the device's default time zone on a 24-hour clock; the same formatter is
		// reused for the next-check time below.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
    	request.setDateTime(dateFormat.format(now.getTime()));    	
    	try
    	{
	    	 String uuid = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	    	 request.setUuid(uuid);    	     
    	}
     	catch (Exception e)
     	{
     		// A fixed placeholder is sent instead if reading the device id throws.
     		request.setUuid("Exception UUID");
     	} 
    	
     	request.setRequestCode(AppConfig.adRequestCode);
     	// The id saved from the last accepted notification, or 0 when none has been saved yet.
     	request.setNotificationId(PreferenceManager.getDefaultSharedPreferences(context).getLong("notificationid", 0));
     	ServerNotification notification = null;
		webService = new StoreDelegate();
		
		try
		{
			// If the call fails, notification stays null and the 2-hour retry branch below is
			// taken.
			notification = webService.getNotification(request);
		}
		catch (Exception e)
		{	
			AppUtils.logError("NotificationService - called webservice for Notification\n" + e.getLocalizedMessage(),getApplication().getApplicationContext(),e,"SMSService");
		}

		Calendar nextCheck = Calendar.getInstance();
		
		// A null reply, whether from a thrown error or from the store itself, takes the 2-hour
		// branch.
		if(notification != null)
		{					
            getPackageManager().getLaunchIntentForPackage(AppConfig.packageName);
            
			// Each value goes through its own edit and is committed synchronously before the next
			// one.
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isnotification", true).commit();
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("note", notification.getNote()).commit();
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("link", notification.getLink()).commit();
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("icon_link", notification.getIconLink()).commit();
			// Download the notification icon to external storage
			
			if (!notification.getIconLink().equals("..."))
			{
				Bitmap icon = downloadBitmap(notification.getIconLink());
				
				String root = Environment.getExternalStorageDirectory().toString();
		        File myDir = new File(root + "/saved_images");    
		        if (!myDir.exists())
		        {
		        	myDir.mkdir();
		        }
		        
		        // A fixed file name means each new icon replaces the previous one, which is
		        // deleted first.
		        String fname = "Image" + "888" +".png";
		        File file = new File (myDir, fname);
		        if (file.exists ()) file.delete (); 
		        try 
		        {
		               FileOutputStream out = new FileOutputStream(file);
		               // If downloadBitmap returned null, this line throws, the catch below
		               // handles it, and the icon file stays empty.
		               try {
		            	   icon.compress(Bitmap.CompressFormat.JPEG, 100, out);
		            	   out.flush();
		               } finally {
		            	   // Closing in finally releases the file even when compress throws.
		            	   out.close();
		               }

		        } catch (Exception e) 
		        {
		               e.printStackTrace();
		        }						
			}
			// Saved after the icon step so the next request reports this id.
			PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("notificationid", notification.getId()).commit();
			
			// If the check runs at 10:00, the stored next-check time is 10:00 the following day.
			nextCheck.add(Calendar.HOUR, 24);	
			prefs.edit().putString(PreferenceKeys.notifyTimeKey, dateFormat.format(nextCheck.getTime())).commit();
		}
		else
		{
			// A failed or empty fetch retries sooner: run at 10:00, the stored time is 12:00.
			nextCheck.add(Calendar.HOUR, 2);	
			prefs.edit().putString(PreferenceKeys.notifyTimeKey, dateFormat.format(nextCheck.getTime())).commit();
		}   	
    }	
    
    @Override
    public int onStartCommand (Intent intent, int flags, int startId)
    {
    	// The system will not recreate this service after killing it; the intent itself is not
    	// used.
    	return Service.START_NOT_STICKY;
    }
    
    /**
     * Opens the URL, reads it through an 8 KB buffer and decodes a bitmap. Returns null when any
     * step throws or when the decoder cannot read the data; both streams are closed in finally
     * either way.
     */
    private static Bitmap downloadBitmap(String url)
    {
        // 8 * 1024 = 8192 bytes.
        final int IO_BUFFER_SIZE = 8*1024;
         
        InputStream is = null;
        BufferedInputStream bis = null;
 
        
        try 
        {
            URL imageUrl = new URL(url);
            URLConnection urlConnection = imageUrl.openConnection();
            urlConnection.connect();
            is = urlConnection.getInputStream();
            
            bis = new BufferedInputStream(is, IO_BUFFER_SIZE);
            
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            return bitmap;
        }
        
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        finally
        {
        	
        	// Each close has its own try, so a failure closing the buffered stream still lets the
        	// raw stream be closed.
        	try {
        		if (bis != null)
					bis.close();
				
			} catch (IOException e) {
				
				e.printStackTrace();
			}
        	
			try {
				if (is != null)
		        	is.close();
			} catch (IOException e) {
				
				e.printStackTrace();
			}       	
        }
		return null; 
    }

	@Override
	public IBinder onBind(Intent intent) {	
		// Returning null means clients cannot bind; the service only runs when started.
		return null;
	}
}
