package best.poems.free.Utilities;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Handles login results for FacebookPoster. Success saves the session and then finishes the
 * pending relabel or post.
 */
public final class FacebookCallback implements Facebook.DialogListener {
	
	final FacebookPoster owner;
	public FacebookCallback(FacebookPoster poster){
		
		owner = poster;
	}

	@Override		
	public void onCancel() {
		
		Toast.makeText(owner.context, "Authentication with Facebook cancelled!", Toast.LENGTH_SHORT).show();				
	}
			
	@Override	
	public void onComplete(Bundle values) {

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
	public void onFacebookError(FacebookError e) {
		
		Toast.makeText(owner.context, "Authentication with Facebook failed!", Toast.LENGTH_SHORT).show();	
	}

	@Override	
	public void onError(DialogError e) {
				
		Toast.makeText(owner.context, "Authentication with Facebook failed!", Toast.LENGTH_SHORT).show();	
	}
}
