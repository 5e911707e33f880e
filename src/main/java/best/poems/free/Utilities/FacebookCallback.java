package best.poems.free.Utilities;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Handles login results for FacebookPoster. Success saves the session and then finishes the
 * pending relabel or post.
 */
public final class FacebookCallback implements com.facebook.android.e {
	
	final FacebookPoster owner;
	public FacebookCallback(FacebookPoster poster){
		
		owner = poster;
	}

	@Override		
	public void a() {
		
		Toast.makeText(owner.context, "Authentication with Facebook cancelled!", Toast.LENGTH_SHORT).show();				
	}
			
	@Override	
	public void a(Bundle values) {

		// Saved first, so later shares restore this session instead of logging in again.
		owner.saveSession();
		
		// Each field may be null: login() sets no button or poem, and a share call may set no
		// preference.
		if(owner.shareButton != null)	    			
			owner.shareButton.setImageResource(owner.context.getResources().getIdentifier("@drawable/unshare_button", null, owner.context.getPackageName()));
		
		if(owner.poem != null)
			owner.poem.setShared(true);		        
      	           	
        if(owner.loginPreference != null){
        			
        	  owner.loginPreference.setSummary(FacebookMessages.fbLogoutPrompt);
        	  owner.loginPreference.setTitle("Logout (Facebook)");
		}
        
        // An empty pendingMessage means a plain login, so nothing is posted.
        if(!owner.pendingMessage.equals(""))
    		owner.postToWall(owner.pendingMessage);
	}
			
	@Override
	public void a(com.facebook.android.a_2 e) {
		
		Toast.makeText(owner.context, "Authentication with Facebook failed!", Toast.LENGTH_SHORT).show();	
	}

	@Override	
	public void a(com.facebook.android.f e) {
				
		Toast.makeText(owner.context, "Authentication with Facebook failed!", Toast.LENGTH_SHORT).show();	
	}
}
