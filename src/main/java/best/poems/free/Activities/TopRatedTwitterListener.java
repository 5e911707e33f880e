/*
 * Dialog button handler that posts a prepared message to Twitter from the top-rated screen. It
 * checks for a network connection first and then for a saved login. With both, it shows the
 * progress dialog and starts the post, and TopRatedTwitterCallback dismisses the dialog and
 * reports the outcome.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.quotes.free.R;

import com.twitter.ezeesms.android.LoginActivity;
import com.twitter.ezeesms.android.TwitterPoster;

final class TopRatedTwitterListener implements DialogInterface.OnClickListener {
	final TopRatedPoemsActivity activity;
	private final String message;
	TopRatedTwitterListener(TopRatedPoemsActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
	    if(AppUtils.isNetworkAvailable(this.activity.context)){
	    	if(LoginActivity.isLoggedIn(this.activity.context)){
		    	try {
		    		this.activity.progressDialog.setIndeterminate(true);
		    		this.activity.progressDialog.setIcon(R.drawable.icon);
		    		this.activity.progressDialog.setTitle(R.string.please_wait_title);
		    		this.activity.progressDialog.show();
		    		
		    		TwitterPoster.postTweet(this.activity.context, this.activity, this.message, new TopRatedTwitterCallback(this));
		    	} catch (Exception e) {
		            this.activity.progressDialog.dismiss();
		            e.printStackTrace();
		            Toast.makeText(this.activity.context, "ERROR", Toast.LENGTH_SHORT).show();
		    	}
	    	}else{
	    		// Without a saved login the message is not posted; the login screen opens instead.
	    		Intent intent = new Intent(this.activity.context, LoginActivity.class);
	    		this.activity.startActivity(intent);
	    	}
	    }else{
	    	// With no connection, only a message is shown.
	    	AppUtils.showMessage(this.activity.context, ConnectionMessages.noInternet);
	    }
	}
}
