/*
 * A list screen with banner and interstitial ads, a progress dialog, and home and share-app
 * buttons. onCreate builds the view, sets up the dialog, wires the buttons to onClick and finally
 * starts a SharedPoemsLoadTask. The fields have package access, so the load task and the dialog
 * listeners created here can reach cursor, adapter, poemDb, sharedFlags, messageInput and the
 * rest. setPageLabel and showFacebookDialog are helpers for rows and sharing, and the back key
 * closes the cursor before finishing.
 */
package best.poems.free.Activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

public class SharedPoemsActivity extends ListActivity implements View.OnClickListener{

	Context context;
	Cursor cursor;
	long poemCount=0;
	CategoryDbHelper poemDb;
	int selectedPosition=0;
	ImageButton homeButton,facebookButton,twitterButton;
	SharedPoemsAdapter adapter;
	ImageButton selectedButton=null;
	AdManager adHelper=new AdManager();
	ProgressDialog progressDialog;
	EditText messageInput;
	boolean sharing=false;
	int[] sharedFlags;
	
	// Shows the text length together with the number of SMS parts it needs
	static void setPageLabel(int textlength,TextView view){
		
		// One part holds up to 160 characters, and further parts end at 306, 459, 612, 765 and
		// 918. For example, 400 falls in 307 to 459 and shows "(400/3)". Every length from 919 to
		// 50000 shows 7 parts, and a length above 50000 matches no branch, so the view keeps its
		// old text.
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
    	                 
    	// The layout is inflated with no parent because it becomes the dialog's custom view.
    	// messageInput keeps a reference to the field so code outside this method can read the
    	// edited text after the dialog closes.
    	final View layout = factory.inflate(R.layout.fbdialog, null);
    	    	messageInput=(EditText) layout.findViewById(R.id.edt_usermsg);
    	    	messageInput.setText(message);
    	    	AlertDialog.Builder builder= new AlertDialog.Builder(this);
    	    	builder.setIcon(R.drawable.icon);
    	    	builder.setTitle("Share on Facebook");
    	    	builder.setMessage(  FacebookMessages.fbPoemSharePrompt);
    	    	builder.setView(layout);
    	    	builder.setPositiveButton("Share", new SharedPoemsSendListener(this));
    	    	builder.setNegativeButton("Cancel",new SharedPoemsIgnoreListener(this));
    	    	builder.create();
    	    	builder.show();
		
	}
	
	@Override
	public void onClick(View view) {
		try{
			
			Intent intent;
			
	 		switch(view.getId()){
	
	 		// CLEAR_TOP closes any screens above an existing collection screen in the task,
	 		// instead of stacking another copy on top.
	 		case R.id.btn_home_shared:
	 			intent=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
 				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 				startActivity(intent);
	 			break;
	 	
	 		
	 		// The two buttons of the share-app prompt are handled by separate listener objects,
	 		// each built with this activity.
	 		case R.id.btn_fashreapp_shared:
				
				AlertDialog.Builder builder= new AlertDialog.Builder(this);
				builder.setTitle("Share on Facebook");
	    		builder.setMessage(FacebookMessages.fbAppSharePrompt);
	        	builder.setPositiveButton("Share", new SharedPoemsShareListener(this));
	        	builder.setNegativeButton("Cancel",new SharedPoemsDismissListener(this));
				builder.show();   
	 			break;
	 	
	 	
	 	// onCreate sets this button to GONE, so this branch runs only if something makes the
	 	// button visible again.
	 	case R.id.btn_twittershreapp_shared:

	 		    String messageTwitter=ShareMessages.twitterShareQuestion;
	 		    String text=ShareMessages.appShareText;

				AlertDialog.Builder builderTw= new AlertDialog.Builder(this);
				builderTw.setTitle("Share on Twitter");
				builderTw.setMessage(messageTwitter);
				builderTw.setPositiveButton("Share", new SharedPoemsPostListener(this,text));
				builderTw.setNegativeButton("Cancel",new SharedPoemsCancelListener(this));
				builderTw.show();  

	 			break;
	 	
	 		default:
		 		break;
		 		
	 		}
		}
		catch(Exception e){
			
			AppUtils.logError("SharedSMSActivity - onClick" + "\n"+ e.getLocalizedMessage(), context,e,"SharedSMSActivity");
			
			
		}
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try{
			// context is taken before anything else, so each catch in this class has a context to
			// log with even if setup fails part way.
			context = this.getApplication().getBaseContext();
			
	        super.onCreate(savedInstanceState);
	        this.setContentView(R.layout.sharedpoem);
	        
	        LinearLayout layout=(LinearLayout)this.findViewById(R.id.ad_fav);
	        
	        adHelper.loadBanner(layout,this);
	        
	        // A failure to load the interstitial is swallowed here, so the rest of setup still
	        // runs.
	        try{
	        	adHelper.loadInterstitial(this);
	        }
	        catch(Exception e){
	        	
	        }
	        
			progressDialog=new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setTitle("Please Wait");
			
			SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
			
			
			// The first-run flag defaults to "1" when it is missing. The first visit shows the
			// configuring message and stores "2", and commit() writes it at once, so every later
			// visit shows "Loading...".
			if(prefs.getString(PreferenceKeys.firstTimeKey, "1").equals("1")){
				
				progressDialog.setMessage("Configuring for first time...");
				prefs.edit().putString(PreferenceKeys.firstTimeKey, "2").commit();
			}
			else{
				progressDialog.setMessage("Loading...");
			}
			// Not cancelable, so the back key cannot dismiss the dialog while it is showing.
			progressDialog.setCancelable(false);
	        
			
	        homeButton=(ImageButton)findViewById(R.id.btn_home_shared);
	        homeButton.setOnClickListener(this);	        
		
			facebookButton=(ImageButton)findViewById(R.id.btn_fashreapp_shared);
	        facebookButton.setOnClickListener(this);

	        twitterButton=(ImageButton)findViewById(R.id.btn_twittershreapp_shared);
	        twitterButton.setOnClickListener(this);
	        
	        twitterButton.setVisibility(View.GONE);
	        
	        
	        // The load task starts last, once the progress dialog, the layout and the buttons all
	        // exist.
	        new SharedPoemsLoadTask(this).execute(new Object[]{null});
	        
	        
		}
		catch(Exception e){
			
			AppUtils.logError("SharedSMSActivity - onCreate" + "\n"+ e.getLocalizedMessage(), context,e,"SharedSMSActivity");
		}
    }
	 @Override
		protected void onDestroy() {
		 try{
			 
			// The banner's view is destroyed before super.onDestroy, and adHelper is dropped only
			// when such a view existed.
			if(adHelper.getAdView()!=null){
				
				adHelper.getAdView().destroy();
				adHelper=null;
			}
			
			super.onDestroy();
			
		 }
		catch(Exception e){
				
			AppUtils.logError("SharedSMSActivity - onDestroy" + "\n"+ e.getLocalizedMessage(), context,e,"SharedSMSActivity");
				
		 }
		}
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			try{
		    	// Back closes the cursor if it is open, finishes the screen and returns true, so
		    	// the default back handling does not run as well.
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
					
				AppUtils.logError("SharedSMSActivity - onKeyDown" + "\n"+ e.getLocalizedMessage(), context,e,"SharedSMSActivity");
			}
			// Other keys reach the default handling, and so does back if the code above throws.
			return super.onKeyDown(keyCode, event);
			 
		}
	@Override
	protected void onStart() {
		try{
			
			super.onStart();
			AppUtils.startTracking(this, this);
			
		}
		catch(Exception e){
			
			AppUtils.logError("SharedSMSActivity - onStart" + "\n"+ e.getLocalizedMessage(), context,e,"SharedSMSActivity");
		}
	}
	@Override
	protected void onStop() {
		try{
			
			super.onStop();
			com.google.analytics.tracking.android.p.a(this).a();
		}
		catch(Exception e){
			
			AppUtils.logError("SharedSMSActivity - onStop" + "\n"+ e.getLocalizedMessage(), context,e,"SharedSMSActivity");
		}
		
	}
}
