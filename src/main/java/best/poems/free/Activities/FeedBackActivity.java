/*
 * Collects a feedback message and a reply email and passes them on for sending. onCreate binds the
 * home, send and clear buttons to this activity's onClick, which dispatches on the view id. Send
 * checks both fields and the network before starting FeedBackTask with this activity. Clear
 * empties the message, and home returns to PoemsCollectionActivity. Each handler catches and logs
 * its own exceptions through AppUtils.logError, so an error there does not end the screen.
 */
package best.poems.free.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.NetworkMessages;
import best.poems.quotes.free.R;

public class FeedBackActivity extends Activity implements View.OnClickListener{
	
	EditText feedbackText;
	EditText emailText;
	Button sendButton;
	Button clearButton; 
	/**
	 * Configured in onCreate as indeterminate and non-cancelable, so once shown the back key
	 * cannot dismiss it; this class never calls show on it.
	 */
	ProgressDialog progressDialog;
	ImageButton homeButton;
	Context appContext;
	boolean sent=false;
	
	public void onClick(View view) {
		try{
			switch (view.getId()){
			
			case R.id.btn_home_feed:
				Intent homeIntent=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
				// CLEAR_TOP finishes any activities stacked above an existing
				// PoemsCollectionActivity, so home does not pile another copy on the back stack.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);      
				startActivity(homeIntent);
				break;
				
			case R.id.btn_feedback_send:
				// Checks run in the order email, message, network, and the first that fails shows
				// its own message and stops; the email test is length only, so " " passes while ""
				// does not.
				if(emailText.getText().toString().length()>0)
				{
					if(!feedbackText.getText().toString().equals(""))
					{
						if(AppUtils.isNetworkAvailable(getBaseContext()))
						{
							// The task receives this activity; the execute argument is a
							// one-element array holding only null.
							new FeedBackTask(FeedBackActivity.this).execute(new Object[]{null});
						}
						else{
							AppUtils.showMessage(getApplication().getApplicationContext(),NetworkMessages.noNetwork);
						}
					}
					else
					{
						AppUtils.showMessage(getApplication().getApplicationContext(), NetworkMessages.enterMessage);
					}
				}
				else
				{
					AppUtils.showMessage(getApplication().getApplicationContext(), NetworkMessages.invalidEmail);
				}
				
				break;
			case R.id.btn_feedback_clear:
				// Only the message is cleared; the email field keeps its text.
				feedbackText.setText("");
				break;
			}
			
		}
		catch(Exception ex){
			AppUtils.logError("FeedBackActivity - OnClick\n"+ ex.getLocalizedMessage(),getApplication().getApplicationContext(),ex, FeedBackActivity.class.getSimpleName());
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.feedback);
			
			appContext=this.getApplication().getApplicationContext();
		
			progressDialog= new ProgressDialog(FeedBackActivity.this);
    		progressDialog.setIndeterminate(true);
    		progressDialog.setIcon(R.drawable.icon);
    		progressDialog.setTitle("Please Wait");
    		progressDialog.setMessage("Sending...");
    		progressDialog.setCancelable(false);
    		
    		// Each findViewById runs after setContentView has inflated R.layout.feedback; a
    		// missing id returns null, the following setOnClickListener throws, and the catch logs
    		// it, leaving later views unbound.
    		homeButton=(ImageButton) findViewById(R.id.btn_home_feed);
    		homeButton.setOnClickListener(this);
    		
			sendButton=(Button) findViewById(R.id.btn_feedback_send);
			sendButton.setOnClickListener(this);
			
			clearButton=(Button)findViewById(R.id.btn_feedback_clear);
			clearButton.setOnClickListener(this);
			
			feedbackText=(EditText)findViewById(R.id.edt_feedbck);
			emailText=(EditText)findViewById(R.id.edt_feedbck_email);
			// Focus starts on the email field, the first one send checks.
			emailText.requestFocus();
			
		}
		catch(Exception ex)
		{
			AppUtils.logError("FeedBackActivity - OnCreate \n"+ ex.getLocalizedMessage(),getApplication().getApplicationContext(),ex,FeedBackActivity.class.getSimpleName());
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        // Back finishes and returns true to consume the key; super.onKeyDown runs only for other
        // keys or if finish throws.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            try
            {
            	finish();
            	return true;
            }
            catch(Exception ex)
            {
            	AppUtils.logError("FeedBackActivity - onKeyDown\n"+ ex.getLocalizedMessage(),getApplication().getApplicationContext(),ex,FeedBackActivity.class.getSimpleName());
            }
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onStart() {
		try{
			super.onStart();
	  		AppUtils.startTracking(this, this);
		}
		catch(Exception ex)
		{
			AppUtils.logError("FeedBackActivity - onStart\n"+ ex.getLocalizedMessage(),getApplication().getApplicationContext(),ex,FeedBackActivity.class.getSimpleName());
		}
	  
	}

	@Override
	protected void onStop() {
		try{
			super.onStop();
			com.google.analytics.tracking.android.p.a(this).a();
		}
		catch(Exception ex)
		{
			AppUtils.logError("FeedBackActivity - onStop\n"+ ex.getLocalizedMessage(),getApplication().getApplicationContext(),ex,FeedBackActivity.class.getSimpleName());
		}
	  
	}
}
