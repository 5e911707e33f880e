/*
 * Receives the result string of a TwitterPoster post started by TwitterPostClickListener. It
 * closes the activity's progress dialog and shows the Twitter message that matches the result.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;

import com.twitter.ezeesms.android.ResultCallback;

final class TwitterPostCallback extends ResultCallback{

	
	/**
	 * The activity and its progress dialog are reached through this listener.
	 */
	final TwitterPostClickListener listener;
	
	
	TwitterPostCallback(TwitterPostClickListener listener){
		
		this.listener = listener;
		
	}
	
	@Override
	public void onResult(String result){

		// Dismissed before any check, so the dialog closes whatever string arrives.
		listener.activity.progressDialog.dismiss();
		
		// Matching is exact and case-sensitive on the four strings below. Any other result only
		// closes the dialog.
		if(result.equals("Success")){


			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.SUCCESS, listener.activity.context);


		}else if(result.equals("Failed")){

			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, listener.activity.context);
				
				

		}else if(result.equals("duplicate")){

			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.DUPLICATE, listener.activity.context);
				
		}
		else if(result.equals("CANCELLED")){

			AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.CANCELLED, listener.activity.context);
				
		}


	}
	

}
