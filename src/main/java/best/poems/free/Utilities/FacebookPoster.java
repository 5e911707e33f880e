/*
 * Posts a message to the user's Facebook feed through the com.facebook.android client, logging in
 * first when no valid session exists. Each share call stores the message in pendingMessage and
 * reloads the saved token. It then either starts a PostTask right away or authorizes with a
 * FacebookCallback, whose onComplete saves the session and starts the PostTask. PostTask runs
 * postToWall off the UI thread, then reports the static posted flag.
 */
package best.poems.free.Utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.ImageView;

import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

import com.facebook.android.Facebook;

public final class FacebookPoster {

	private Facebook facebook;
	
	Context  context = null;
	Activity activity = null;
	ProgressDialog  progressDialog;
	Preference loginPreference;
	Poem poem = null;
	/**
	 * An empty string means no post is waiting; FacebookCallback.onComplete starts a PostTask only
	 * when it is non-empty.
	 */
	String pendingMessage = "";
	long   poemId = 99;
	/**
	 * Set by shareWithImage and cleared by shareText; PostTask touches shareButton and poem only
	 * when it is true.
	 */
	boolean withImage = false;	
	ImageView shareButton = null;
	
	private static final String[] permissions = new String[]{"publish_stream"};
	/**
	 * Static, so all instances share one flag: postToWall writes it and PostTask.onPostExecute
	 * reads it afterwards.
	 */
	public  static boolean posted = false;
		
	public FacebookPoster(Context context, 
			              Activity activity){
		
		this.context  = context;
		this.activity = activity;
		
		facebook = new Facebook(APIKeys.facebookAppId);
		
		progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setIcon(R.drawable.icon);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Posting to your FB wall...");
        progressDialog.setCancelable(true);
		
              
	}
	
	private void loginThenPost(String message){
		
		// Both callers store the message before calling here, so onComplete finds it set even if
		// the callback fires before the next line.
		facebook.authorize(activity, permissions, new FacebookCallback(this));
		
		pendingMessage = message;		 
	}
	
	public void login(Preference preference){
		
		loginPreference = preference;
		
		// An expiry timestamp of 1 is already past, so the current token stops counting as valid
		// before authorizing again.
		facebook.setAccessExpires(1);		
		facebook.authorize(activity, permissions, new FacebookCallback(this));
	}
	
	public void logout(Preference preference){
		
		try{
			
			facebook.setAccessExpires(1);			
			facebook.logout(context);
			
			// Overwrites the stored token and expiry, so a later restoreSession loads a null
			// token.
			SharedPreferences.Editor editor = context.getSharedPreferences("facebook-credentials",Context.MODE_PRIVATE).edit();
		      editor.putString("access_token", null);
		      editor.putLong("expires_in", 0);
		    editor.commit();
		       
		    preference.setSummary(FacebookMessages.fbLoginPrompt);
		    preference.setTitle("Login (Facebook)");
			
		}catch(Exception e){
			// do nothing
		}
	}
	
	/**
	 * Blocks on network I/O; PostTask calls it from doInBackground. A null, empty or "false"
	 * response or an exception clears posted.
	 */
	public void postToWall(String message){
			    
	    Bundle parameters = new Bundle();
	     parameters.putString("message", message);
	     parameters.putString("description", "topic share");
	     
	     try {
	         // Its response is ignored; if it throws, the feed post is skipped and the catch
	         // clears posted.
	         facebook.request("me");
	       
	         String response = facebook.request("me/feed", parameters, "POST");
	         
	         if(response == null || response.equals("") || response.equals("false"))
	    	    	posted = false;
	    	 else{
	    		 
	    		 posted = true;
	    		 
	    		 // 99 is the default id: nothing to mark in the database
	    		 if(poemId != 99)
	    			 new CategoryDbHelper(context).markPoemShared(poemId);
	    	 }		     
	     } 
	     catch (Exception error) {
	    	 posted = false;
	     }
	}
	
	public boolean isLoggedIn(){
		
		return facebook.isSessionValid();
	}
	
	public boolean saveSession(){
			
		SharedPreferences preferences = context.getSharedPreferences("facebook-credentials",Context.MODE_PRIVATE);
      	SharedPreferences.Editor editor = preferences.edit();
      	
		// Saved under the same keys that restoreSession reads and logout overwrites.
		editor.putString("access_token", facebook.getAccessToken());
		editor.putLong("expires_in", facebook.getAccessExpires());
		
		return editor.commit();
	}
	
	public boolean restoreSession(){
		
		SharedPreferences preferences = context.getSharedPreferences("facebook-credentials",Context.MODE_PRIVATE);
		
		facebook.setAccessToken(preferences.getString("access_token", null));
		facebook.setAccessExpires(preferences.getLong("expires_in", 0));		

		return  facebook.isSessionValid();
	}	
	
	public void shareWithImage(String message, long poemId, ImageView shareButton, Poem poem){
		
		// These two are set even when offline, where no post follows.
		this.poemId = poemId;	    	
		this.withImage = true;		
		
		if(!AppUtils.isNetworkAvailable(context))
    		AppUtils.showMessage(context, ConnectionMessages.noInternet);
		else{
			
    		pendingMessage = message;
    		
    		this.poem = poem;
    		this.shareButton = shareButton;
    		
    		// Reuses a token saved by an earlier login instead of asking to authorize again.
    		restoreSession();
			
			if(!facebook.isSessionValid())
				loginThenPost(pendingMessage);
			else				
				new PostTask(this).execute(new Object[]{null});  		
    	}
	}
	
    public void shareText(String message){
		
		if(!AppUtils.isNetworkAvailable(context))
    		AppUtils.showMessage(context, ConnectionMessages.noInternet);
    	else{
    		
    		withImage = false;  
    		
    		pendingMessage = message;
    		restoreSession();    		
			
		    if(!facebook.isSessionValid())
				loginThenPost(pendingMessage);
			else				
				new PostTask(this).execute(new Object[]{null});
    	}	    	
	}
}
