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
		
		// A share call sets no preference; the share icon and flag are PostTask's, after the post.
        if(owner.loginPreference != null){
        			
        	  owner.loginPreference.setSummary(FacebookMessages.fbLogoutPrompt);
        	  owner.loginPreference.setTitle("Logout (Facebook)");
		}
        
        // An empty pendingMessage means a plain login, so nothing is posted. PostTask posts off
        // the UI thread and shows the result.
        if(!owner.pendingMessage.equals(""))
    		new PostTask(owner).execute(new Object[]{null});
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
