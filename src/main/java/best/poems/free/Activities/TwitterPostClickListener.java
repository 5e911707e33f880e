/*
 * Posts the text from the activity's messageEdit to Twitter when the dialog button is clicked.
 * With no network it only shows the no-internet message. When the user is not logged in it opens
 * LoginActivity. Otherwise it shows the progress dialog and starts TwitterPoster.postTweet, with a
 * TwitterPostCallback that closes that dialog when the result arrives.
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

final class TwitterPostClickListener implements DialogInterface.OnClickListener{

	final LatestPoemsActivity activity;
	
	
	TwitterPostClickListener(LatestPoemsActivity activity){
		
		this.activity = activity;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The network check comes first, so an offline user never reaches the login screen.
		if(AppUtils.isNetworkAvailable(activity.context)){

			if(LoginActivity.isLoggedIn(activity.context))
			{

				try
				{
					
					activity.progressDialog.setIndeterminate(true);
					activity.progressDialog.setIcon(R.drawable.icon);
					activity.progressDialog.setTitle(R.string.please_wait_title);
					activity.progressDialog.show();

					// messageEdit is read at click time, so any edits made in the dialog are what
					// gets posted.
					TwitterPoster.postTweet(activity.context, activity,activity.messageEdit.getText().toString(), new TwitterPostCallback(this));


				}catch(Exception e)
				{
					// Only an exception thrown while starting the post lands here. The dialog
					// shown above is closed and a short "ERROR" toast appears.
					activity.progressDialog.dismiss();
					e.printStackTrace();
					Toast.makeText(activity.context, "ERROR", Toast.LENGTH_SHORT).show();
				}


			}
			else
			{
				// Opens the login screen instead of posting. The tweet is not retried after login.
				activity.startActivity(new Intent(activity.context, LoginActivity.class));
			}

		}else{

			AppUtils.showMessage(activity.context, ConnectionMessages.noInternet);

		}

	}
	
	

}
