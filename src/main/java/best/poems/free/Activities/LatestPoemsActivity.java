/*
 * Shows the latest poems with an ad banner and offers several ways to share a poem or the app.
 * onCreate sets up the ads and a progress dialog whose message depends on a first-run preference.
 * It then wires the home, Facebook and Twitter buttons, builds a share popup of ListItem entries
 * and starts LoadLatestPoemsTask with the activity. The three show*Dialog methods inflate the same
 * fbdialog layout, prefill its EditText and store it in the shared messageEdit field. They then
 * pass the outcome to listener objects built with this activity. Back closes the cursor and
 * finishes, and onStart and onStop bracket tracking.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.poems.free.Utilities.ActionPopup;
import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.ListItem;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.quotes.free.R;

import com.google.analytics.tracking.android.p;

public class LatestPoemsActivity extends ListActivity implements View.OnClickListener
{
	ImageButton homeButton;
    ImageButton facebookButton;
    ImageButton twitterButton;
    
    Context context;
    ProgressDialog progressDialog;
        
    /**
     * Starts at zero, before any poems are loaded.
     */
    long poemCount=0;
    
    Cursor cursor;
    CategoryDbHelper store;
    /**
     * The loaded poems, empty until the load task fills them.
     */
    best.poems.free.model.Poem[] poems;
    
    LatestPoemsAdapter adapter;
    ImageView image;
    ImageButton shareButton=null;
    
    /**
     * Loads the banner and the interstitial. onDestroy sets it to null after destroying the banner
     * view.
     */
    AdManager adLoader=new AdManager();
    boolean isSharing = false; 
    int selectedPosition = 0;
	int maxLength=0;
	/**
	 * The share popup, built in onCreate. It stays null if building it throws.
	 */
	ActionPopup quickMenu=null;
	String shareText="";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	try
    	{
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.latestpoems);
    		
    		LinearLayout layout=(LinearLayout) findViewById(R.id.ad_latest);    		    		    		
        	adLoader.loadBanner(layout, this);
        	
        	try
        	{
        	adLoader.loadInterstitial(this);        	        
        	}
        	catch(Exception ex)
        	{        		
        	}
        	
    		progressDialog=new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setIcon(R.drawable.icon);
            progressDialog.setTitle("Please Wait");
            
            // The first-run flag is stored as a string that defaults to "1".
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);    			
            String isFirst = preferences.getString(PreferenceKeys.firstTimeKey, "1");
            
            // On the first launch the message reads "Configuring for first time..." and the flag
            // is written as "2" at once with commit. Every later launch shows "Loading...", even
            // if that first load fails.
            if(isFirst.equals("1"))
            {
            	progressDialog.setMessage("Configuring for first time...");
            	preferences.edit().putString(PreferenceKeys.firstTimeKey, "2").commit();
            }
            else
            {
            	progressDialog.setMessage("Loading...");
            }                        
            
            // The dialog is only configured here. Because it is non-cancelable, whatever shows it
            // must also dismiss it.
            progressDialog.setCancelable(false);
        
            homeButton=(ImageButton) findViewById(R.id.btn_home_latest);
    		homeButton.setOnClickListener(this);
    		    	
    		facebookButton=(ImageButton) findViewById(R.id.btn_fashreapp_latest);
    		facebookButton.setOnClickListener(this);
    		
    		twitterButton=(ImageButton) findViewById(R.id.btn_twittershreapp_latest);
    		twitterButton.setOnClickListener(this);
    		// The Twitter header button is hidden, so its click case cannot be reached by tapping
    		// it while it stays GONE.
    		twitterButton.setVisibility(View.GONE);
    		
    		context=this.getApplication().getBaseContext();
    		
    		try
			{
				// Each entry has a numeric id: Share 1, WhatsApp 2, Viber 3, Twitter 4.
				ListItem shareItem=new ListItem(1,"Share",getResources().getDrawable(R.drawable.ico_share_btn));				
				ListItem twitterItem=new ListItem(4,"Share on Twitter",getResources().getDrawable(R.drawable.ico_twitter));
				
				ListItem whatsAppItem=new ListItem(2,"Send to WhatsApp",getResources().getDrawable(R.drawable.watsapp));
				ListItem viberItem=new ListItem(3,"Send to Viber",getResources().getDrawable(R.drawable.viber));
				
				shareItem.dismiss();
				twitterItem.dismiss();
				whatsAppItem.dismiss();
				viberItem.dismiss();				
								
				quickMenu=new ActionPopup(LatestPoemsActivity.this);
				// The popup holds three entries in the order Share, Viber, WhatsApp.
				quickMenu.addActionItem(shareItem);
				quickMenu.addActionItem(viberItem);
				quickMenu.addActionItem(whatsAppItem);								
				
				// Both the selection listener and the dismiss callback get this activity, so they
				// can act on its fields and dialogs.
				quickMenu.setActionItemClickListener(new ShareOptionListener(this));				
				quickMenu.setDismissListener(new LatestPoemsCallback(this));
			}
			catch(Exception ax)
			{	
				AppUtils.logError("MessageActivity - InitializeQuickMenu\n"+ax.getLocalizedMessage(), context, ax, "MessageActivity");
			}
			
    		// Loading starts last, after the dialog, buttons and popup exist.
    		LoadLatestPoemsTask poemTask=new LoadLatestPoemsTask(this);
    		poemTask.execute((Void)null);
    		
    	}
    	catch(Exception ex)
    	{
    		AppUtils.logError("LatestPoemsActivity - onCreate\n"+ex.getLocalizedMessage(), context, ex, "LatestPoemsActivity");
    	}
    }
    
    // Shows the character count and the number of SMS parts it needs
    static void updateSmsCount(int count,TextView textCount)
	 { 	  
		 // Each branch covers its own count range, so at most one sets the text. Up to 160 counts
		 // as one part, and each further part adds 153, with upper bounds at 306, 459, 612, 765
		 // and 918. For example, 320 gives "(320/3)" and 0 gives "(0/1)".
		 if(count<=160)
		   {
			textCount.setText("("+String.valueOf(count)+"/"+"1)");
		   }
				   
		   if(count>160 && (count<=306))
		   {
			   textCount.setText("("+String.valueOf(count)+"/"+"2)");
		   }
		   
		   if(count>306 && (count<=459))
		   {
			   textCount.setText("("+String.valueOf(count)+"/"+"3)");
		   }
		   		    	   
		   if(count>459 && (count<=612))
		   {
			   textCount.setText("("+String.valueOf(count)+"/"+"4)");
		   }
		   
		   if(count>612 && (count<=765))
		   {
			   textCount.setText("("+String.valueOf(count)+"/"+"5)");
		   }
		   
		   if(count>765 && (count<=918))
		   {
			   textCount.setText("("+String.valueOf(count)+"/"+"6)");
		   }
		   
		   // Any count from 919 to 50000 shows seven parts. Above 50000 no branch matches and the
		   // text view keeps its previous value.
		   if(count>918 && (count<=50000))
		   {
			   textCount.setText("("+String.valueOf(count)+"/"+"7)");
		   }
		   
	 }
    
   
    
    
    /**
     * Each show*Dialog method overwrites this, so it always refers to the text box of the dialog
     * opened most recently.
     */
    EditText messageEdit;
    
    /**
     * The text box is prefilled with the message so the user can edit it. Share goes to
     * TwitterPostClickListener and the negative button to TwitterCancelListener, both given this
     * activity.
     */
    final void showTwitterDialog(String message)
    {
			
			LayoutInflater factory = LayoutInflater.from(this);
    	    
    	    final View textEntryView = factory.inflate(R.layout.fbdialog, null);
    	    messageEdit=(EditText) textEntryView.findViewById(R.id.edt_usermsg);
    	    
    	    messageEdit.setText(message);
    	      	    
    	    AlertDialog.Builder builder=new AlertDialog.Builder(this);    	    
    	    builder.setIcon(R.drawable.icon);
    	    builder.setTitle("Share on Twitter");
    	    builder.setMessage(ShareMessages.twitterDialogMessage);
    	    
    	    builder.setView(textEntryView);    	    
    	    
    	    builder.setPositiveButton("Share", new TwitterPostClickListener(this));               
    	    
    	    builder.setNegativeButton("Cancle",new TwitterCancelListener(this));
    	    builder.create();
    	    builder.show();
    }
    
    /**
     * Works like the Twitter dialog but shows the Facebook poem prompt. The poem id goes into
     * LatestFacebookShareListener so the share can be tied to that poem.
     */
    final void showFacebookDialog(String message,long poemId)
    {
    	
    	LayoutInflater factory = LayoutInflater.from(this);
  	    
	    final View textEntryView = factory.inflate(R.layout.fbdialog, null);
	    messageEdit=(EditText) textEntryView.findViewById(R.id.edt_usermsg);
	    
	    messageEdit.setText(message);
	      	    
	    AlertDialog.Builder builder=new AlertDialog.Builder(this);    	    
	    builder.setIcon(R.drawable.icon);
	    builder.setTitle("Share on Facebook");
	    builder.setMessage(FacebookMessages.fbPoemSharePrompt);
	    
	    builder.setView(textEntryView);    	    
	    
	    builder.setPositiveButton("Share", new LatestFacebookShareListener(this,poemId));               
	    
	    builder.setNegativeButton("Cancel",new PoemDialogCancelListener(this));
	    builder.create();
	    builder.show();
    }
     
    /**
     * A general share dialog with the caller's title and question. The prefilled message and the
     * messageText given to TextShareListener are separate arguments, so they can differ.
     */
    final void showShareDialog(String message,String title,String question,String messageText)
    {
    	LayoutInflater factory = LayoutInflater.from(this);
  	    
	    final View textEntryView = factory.inflate(R.layout.fbdialog, null);
	    messageEdit=(EditText) textEntryView.findViewById(R.id.edt_usermsg);
	    
	    messageEdit.setText(message);
	      	    
	    AlertDialog.Builder builder=new AlertDialog.Builder(this);    	    
	    builder.setIcon(R.drawable.icon);
	    builder.setTitle(title);
	    builder.setMessage(question);
	    
	    builder.setView(textEntryView);    	    
	    
	    builder.setPositiveButton("Share", new TextShareListener(this,messageText));               
	    
	    builder.setNegativeButton("Cancel",new DialogDismissListener(this));
	    builder.create();
	    builder.show();
    }
    
    @Override
    public void onClick(View view) 
    {
    	try
    	{
    		switch(view.getId())
    		{
    		  case R.id.btn_home_latest:
    			Intent i=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
    			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			startActivity(i);
    		  break;
    		  
    		  case R.id.btn_fashreapp_latest:
    		  // Sharing the app itself uses a plain confirmation with no text box. The Facebook
    		  // app-share prompt is the message, and the outcome goes to the listeners built with
    		  // this activity.
    		  AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
    		  alertDialog.setTitle("Share on Facebook");
    		  
    		  alertDialog.setMessage(FacebookMessages.fbAppSharePrompt);
    		  alertDialog.setPositiveButton("Share", new LatestAppShareListener(this));
    		  
    		  alertDialog.setNegativeButton("Cancel",new PoemDialogDismissListener(this));
    		  
    		  alertDialog.show();
    		  
    		  break;  
    		  
    		  case R.id.btn_twittershreapp_latest:
    		  // The question and the app text both come from ShareMessages. Only the text is
    		  // passed on to the posting listener.
    		  String message=ShareMessages.twitterShareQuestion;
    		  String messageText=ShareMessages.appShareText;
    		  
    		  AlertDialog.Builder builder=new AlertDialog.Builder(this);
    		       		  
    		  builder.setTitle("Share on Twitter");
    		  builder.setMessage(message);
    		  
    		  builder.setPositiveButton("Share", new TwitterPostWithTextListener(this,messageText));
    		  builder.setNegativeButton("Cancel",new LatestDismissListener(this));
    		  
    		  builder.show();
    		  break;
    		}
    	}
    	catch(Exception ex)
    	{
    		AppUtils.logError("LatestPoemsActivity - onclick\n"+ex.getLocalizedMessage(), context, ex, "LatestPoemsActivity");
    	}
    }
    
    
    @Override
    protected void onStart() {
    	try
    	{
    		super.onStart();
    		AppUtils.startTracking(this,this);
    	}
    	catch(Exception ex)
    	{
    		AppUtils.logError("LatestPoemsActivity - onstart\n"+ex.getLocalizedMessage(), context, ex, "LatestPoemsActivity");	
    	}
    }
        
    
    @Override
    protected void onDestroy() {    		
          	try
          	{
          		// The banner view is destroyed only when one was created. The loader is then
          		// released.
          		if(adLoader.getAdView()!=null)
          		{
          		adLoader.getAdView().destroy();
          		adLoader=null;
          		}
          		
          		super.onDestroy();
          	}
          	catch(Exception ex)
          	{
          		AppUtils.logError("LatestPoemsActivity - onDestroy \n"+ex.getLocalizedMessage(), context, ex, "HiddenCategoriesActivity");
          	}
    }    	
    			
    
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			try
			{
				// The cursor is closed only if it exists and is still open. Then finish runs and
				// true stops the default Back handling. If closing throws, the error is logged and
				// super.onKeyDown runs instead.
				if(cursor!=null)
				{
					if(!cursor.isClosed())
					{
					cursor.close();
					}
				}
								
				finish();
			return true;
			}
			catch(Exception ex)
			{
				AppUtils.logError("LatestPoemsActivity - onKeyDown\n"+ex.getLocalizedMessage(), context, ex, "LatestPoemsActivity");
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    protected void onStop() {    	
    	try
    	{
    		super.onStop();
    		// Matches the AppUtils.startTracking call in onStart.
    		p.a(this).a();
    		
    	}
    	catch(Exception ex)
    	{
    		AppUtils.logError("LatestPoemsActivity - onStop\n"+ex.getLocalizedMessage(), context, ex, "LatestPoemsActivity");
    	}
    }
    
    
}
