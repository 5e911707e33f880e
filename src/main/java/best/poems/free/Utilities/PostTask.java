/*
 * Runs one FacebookPoster post as an AsyncTask. onPreExecute shows the owner's progress dialog,
 * doInBackground calls postToWall with pendingMessage, and onPostExecute toasts success or failure
 * from FacebookPoster.posted, then dismisses the dialog. Each stage catches its own exceptions and
 * logs them through AppUtils.logError.
 */
package best.poems.free.Utilities;

import android.os.AsyncTask;

final class PostTask extends AsyncTask<Object, Object, Object> {

	 final FacebookPoster owner;
	 PostTask(FacebookPoster poster){
		 
		 owner = poster;
	 }
	 
	 @Override
	 protected Object doInBackground(Object... params) {

		 try{
			
			owner.postToWall(owner.pendingMessage);
			     	  
		 } catch(Exception e){
			 
			 AppUtils.logError("AsyncPostMessage - doinbackground\n" + e.getLocalizedMessage(), 
					 				owner.context, 
					 				e, "MessageActivity");
		 }
		 
		 return null;
	 }
	 
	 @Override
	 protected void onPostExecute(Object result) {
	
		 try{
			
		     // postToWall sets this flag for this post, false when it failed.
		     if(!FacebookPoster.posted)
		    	 AppUtils.showMessage(owner.context, FacebookMessages.fbPostFailed);
		     else{
		    	 
		    	 AppUtils.showMessage(owner.context,FacebookMessages.fbPostSuccess);
		    	 
		         // withImage comes from shareWithImage, which also stored shareButton and poem for
		         // this post.
		         if(owner.withImage){
		        	 
		        	 // The drawable is found by name in this app's package; getIdentifier returns
		        	 // 0 if no such name exists.
		        	 owner.shareButton.setImageResource(owner.context.getResources().getIdentifier("drawable/unshare_button", null, owner.context.getPackageName()));
		        	 owner.poem.setShared(true);		        	 
		         }
		    }
		       
		    owner.progressDialog.dismiss();
		    
		    super.onPostExecute(result);	
		 
		 } catch(Exception e){
			 
			 AppUtils.logError("AsyncPostMessage - onPostExecute\n" + e.getLocalizedMessage(), 
						owner.context, 
						e, "MessageActivity");
		 }
	 }

	 @Override
	 protected void onPreExecute() {
	
		 try{
			 
			 owner.progressDialog.show();
			 
			 super.onPreExecute();
			 
		 } catch(Exception e){
			 
			 AppUtils.logError("AsyncPostMessage - onPreExecute\n" + e.getLocalizedMessage(), 
						owner.context, 
						e, "AsyncPostMessage");
		 }		 
	 }
	 
}
