/*
 * A list screen with banner and interstitial ads, a cancelable progress dialog, and home and
 * share-app buttons. Its content is loaded by a TopRatedLoadTask started at the end of onCreate.
 * Because the fields have package access, the task and the dialog listeners built here can reach
 * the poems array, adapter, the StoreDelegate in poemDb, category and the loaded flag.
 * setPageLabel turns a text length into a count of SMS parts, showFacebookDialog puts a message
 * into an editable share dialog, and the back key closes any open cursor before finishing.
 */
package best.poems.free.Activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.model.TopRatedPoem;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

public class TopRatedPoemsActivity extends ListActivity implements View.OnClickListener {

	Context context;
	Cursor cursor;
	long poemId=0;
	boolean loaded=true;
	
	int selectedPosition=0;
	ImageButton homeButton,facebookButton,twitterButton;
	TopRatedAdapter adapter;
	ImageButton selectedButton=null;
	AdManager adHelper=new AdManager();
	String category="all";
	StoreDelegate poemDb;
	
	ProgressDialog progressDialog;
	EditText messageInput;
	boolean sharing=false;
	TopRatedPoem[] poems;

	// Shows the text length together with the number of SMS parts it needs
	static void setPageLabel(int textlength,TextView view){
		
		// For example, 161 is just past one part and shows "(161/2)", while 918 is the longest
		// length that still shows six parts.
		if(textlength<=160){
			view.setText("(" + String.valueOf(textlength)+"/1)");
	 	}
		
	 	else if(textlength>160 && textlength<=306){
	 		view.setText("(" + String.valueOf(textlength)+"/2)");
	 	}
	 	
	 	else if(textlength>306 && textlength<=459){
	 		view.setText("(" + String.valueOf(textlength)+"/3)");
	 	}

	 	else if(textlength>459 && textlength<=612){
	 		view.setText("(" + String.valueOf(textlength)+"/4)");
	 	}	

	 	else if(textlength>612 && textlength<=765){
	 		view.setText("(" + String.valueOf(textlength)+"/5)");
	 	}	

	 	else if(textlength>765 && textlength<=918){
	 		view.setText("(" + String.valueOf(textlength)+"/6)");
	 	}

	 	else if(textlength>918 && textlength<=50000){
	 		view.setText("(" + String.valueOf(textlength)+"/7)");
	 	}
	  
	}	
	
	final void showFacebookDialog(String message){
		LayoutInflater factory = LayoutInflater.from(this);
    	                 
    	// The layout is inflated with no parent for use as the dialog's own view. messageInput is
    	// kept on the activity, so the edited text can still be read after this method returns.
    	final View layout = factory.inflate(R.layout.fbdialog, null);
    	    	messageInput=(EditText) layout.findViewById(R.id.edt_usermsg);
    	    	messageInput.setText(message);
    	    	AlertDialog.Builder dialog= new AlertDialog.Builder(this);
    	    	dialog.setIcon(R.drawable.icon);
    	    	dialog.setTitle("Share on Facebook");
    	    	dialog.setMessage(  FacebookMessages.fbPoemSharePrompt);
    	    	dialog.setView(layout);
    	    	dialog.setPositiveButton("Share", new TopRatedTextPostListener(this));
    	    	dialog.setNegativeButton("Cancel",new TopRatedDismissListener(this));
    	    	dialog.create();
    	    	dialog.show();
		
	}
	
	@Override
	public void onClick(View view) {
		try{
			
			Intent intent;
			
	 		switch(view.getId()){
	
	 		// The collection screen is started with CLEAR_TOP, so any screens above an existing
	 		// copy in the task are closed.
	 		case R.id.btn_home_rated:
	 			intent=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
 				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 				startActivity(intent);
	 			break;
	 	
	 		
	 		// The share-app prompt gets one listener object for Share and another for Cancel, each
	 		// holding this activity.
	 		case R.id.btn_fashreapp_rated:
				
				AlertDialog.Builder builder= new AlertDialog.Builder(this);
				builder.setTitle("Share on Facebook");
	    		builder.setMessage(FacebookMessages.fbAppSharePrompt);
	        	builder.setPositiveButton("Share", new TopRatedPostListener(this));
	        	builder.setNegativeButton("Cancel",new TopRatedCancelListener(this));
				builder.show();   
	 			break;
	 	
	 	
	 	// The Twitter listener is given the fixed app-share text to post. The button is set to
	 	// GONE in onCreate, so this branch runs only if it is shown again.
	 	case R.id.btn_twittershreapp_rated:

	 		    String messageTwitter=ShareMessages.twitterShareQuestion;
	 		    String text=ShareMessages.appShareText;

				AlertDialog.Builder builderTw= new AlertDialog.Builder(this);
				builderTw.setTitle("Share on Twitter");
				builderTw.setMessage(messageTwitter);
				builderTw.setPositiveButton("Share", new TopRatedTwitterListener(this,text));
				builderTw.setNegativeButton("Cancel",new TopRatedNoOpListener(this));
				builderTw.show();  

	 			break;
	 	
	 		default:
		 		break;
		 		
	 		}
		}
		catch(Exception e){
			
			AppUtils.logError("TopRatedPoemsActivity - onclick" + "\n"+ e.getLocalizedMessage(), context,e,"TopRatedPoemsActivity");
		}
	}
	
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
		  try{

	        super.onCreate(savedInstanceState);
	        this.setContentView(R.layout.topratedpoems);
	        LinearLayout layout=(LinearLayout)this.findViewById(R.id.ad_rated);
	        
	        adHelper.loadBanner(layout,this);
	        
	        try{
	        	// An interstitial that fails to load is ignored, so the progress dialog and the
	        	// buttons are still set up.
	        	adHelper.loadInterstitial(this);
	        }
	        catch(Exception e){
	        	
	        }
	        
			progressDialog=new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setTitle("Please Wait");

			progressDialog.setMessage("Loading...");
			// Cancelable, so the user can close the loading dialog with the back key.
			progressDialog.setCancelable(true);
	        
			
	        homeButton=(ImageButton)findViewById(R.id.btn_home_rated);
	        homeButton.setOnClickListener(this);	        
		
			facebookButton=(ImageButton)findViewById(R.id.btn_fashreapp_rated);
	        facebookButton.setOnClickListener(this);

	        twitterButton=(ImageButton)findViewById(R.id.btn_twittershreapp_rated);
	        twitterButton.setOnClickListener(this);

	        twitterButton.setVisibility(View.GONE);
	        
	        // context is assigned only after the views are set up, so an exception thrown before
	        // this point is passed to logError while context is still null.
	        context = this.getApplication().getBaseContext();
	    
	        
	        // The load task runs last, after the dialog and the buttons exist.
	        new TopRatedLoadTask(this).execute(new Object[]{null});
	       
		  }
		  
		  catch(Exception e){
				
				AppUtils.logError("TopRatedPoemsActivity - onCreate" + "\n"+ e.getLocalizedMessage(), context,e,"TopRatedPoemsActivity");
			}
	    }

	  
	 @Override
		protected void onDestroy() {
		 try{
			 
				// The ad view is destroyed before super.onDestroy, and adHelper is cleared only
				// when an ad view existed.
				if(adHelper.getAdView()!=null){
					
					adHelper.getAdView().destroy();
					adHelper=null;
				}
				
				super.onDestroy();
		 }
		 catch(Exception e){
				
				AppUtils.logError("TopRatedPoemsActivity - onDestroy " + "\n"+ 
						e.getLocalizedMessage(), context,e,"HiddenCategoriesActivity");
			}
		}
	 
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
		 try{
	    	// Back closes any open cursor, finishes the screen and returns true, so the default
	    	// handling is skipped.
	    	if(keyCode == KeyEvent.KEYCODE_BACK) {
	    		if(cursor!=null){
	    			if(!cursor.isClosed()){
	    				cursor.close();
	    			}
	    		}
	    		
		    	this.finish();
		    	return true;
	    	}
		 }
		 catch(Exception e){
				
				AppUtils.logError("TopRatedPoemsActivity - onKeyDown" + "\n"+ e.getLocalizedMessage(), context,e,"TopRatedPoemsActivity");
			}
	    	// Other keys, and a back press whose handling threw, fall through to the default
	    	// handling.
	    	return super.onKeyDown(keyCode, event);
	    	 
	     }
	 
	 
	 @Override
	 protected void onStart() {
		 try{
			 
			super.onStart();
			// Tracking starts on each onStart, after super.onStart has run.
			AppUtils.startTracking(this, this);
			
		 }
		 catch(Exception e){
				
				AppUtils.logError("TopRatedPoemsActivity - onstart" + "\n"+ e.getLocalizedMessage(), context,e,"TopRatedPoemsActivity");
			}
	 }
	 @Override
	protected void onStop() {
		 try{
			 
			super.onStop();
			com.google.analytics.tracking.android.p.a(this).a();
			
		 }
		 catch(Exception e){
				
				AppUtils.logError("TopRatedPoemsActivity - onStop" + "\n"+ e.getLocalizedMessage(), context,e,"TopRatedPoemsActivity");
			}
	}
	 
	 
}
