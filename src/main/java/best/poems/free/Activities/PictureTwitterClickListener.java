/*
 * On click, posts the message given at construction as a tweet, but only when the network is
 * available and the user is logged in; otherwise it opens LoginActivity or shows the no-internet
 * message. The activity's loading dialog is set up and shown before TwitterPoster.postTweet runs
 * with a PictureTwitterCallback for this listener.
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

final class PictureTwitterClickListener
    implements DialogInterface.OnClickListener
{
	PictureTwitterClickListener(PicturePoemsActivity pActivity, String message) {
		activity = pActivity;
		this.message = message;
	}

	final PicturePoemsActivity activity;
	private final String message;

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	// The first else below belongs to the login check and the second to the network check.
    	if(AppUtils.isNetworkAvailable(activity.context))
    		if(LoginActivity.isLoggedIn(activity.context))
    		{
    			try
    			{
    				activity.loadingDialog.setIndeterminate(true);
    				activity.loadingDialog.setIcon(R.drawable.icon);
    				activity.loadingDialog.setTitle(R.string.please_wait_title);
    				// Shown before posting; PictureTwitterCallback dismisses it on a result,
    				// and the catch below does so on an exception.
    				activity.loadingDialog.show();
    				TwitterPoster.postTweet(activity.context, activity, message, new PictureTwitterCallback(this));
    			}
    			catch(Exception exception)
    			{
    				activity.loadingDialog.dismiss();
    				exception.printStackTrace();
    				// After the dialog is dismissed, the stack trace is printed and a short
    				// "ERROR" toast is shown.
    				Toast.makeText(activity.context, "ERROR", Toast.LENGTH_SHORT).show();
    			}
    		} else
    			activity.startActivity(new Intent(activity.context, LoginActivity.class));
    	else
    		AppUtils.showMessage(activity.context, ConnectionMessages.noInternet);
    }
}
