/*
 * Shows one poem at a time from a list picked by the launching intent, and lets the user page
 * through it with buttons or swipes, mark favorites, share it, and listen to it through speech.
 * onCreate reads the extras: a catid of -99 takes an in-memory list of texts and poet names from
 * the bundle, and any other value starts LoadPoemTask for the poems array. The navigation handlers
 * move the shared position field with wrap-around. They then refresh the text, length label,
 * sender and header from whichever source is active. Speech goes to SpeechPlayer or TtsHelper
 * depending on the web-TTS preference, which is read again on each call, and onDestroy releases
 * the engine that preference names at that moment.
 */
package best.poems.free.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import best.poems.free.Utilities.ListItem;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.quotes.free.R;

import java.util.ArrayList;

public class PoemActivity extends Activity implements View.OnClickListener {

	// Variables Area
	android.content.Context context;
	android.database.Cursor cursor;
	android.app.ProgressDialog progressDialog;
	android.widget.ScrollView scrollView;
	/**
	 * Poems read by the non-in-memory branches, indexed by position; each entry supplies text,
	 * length, poet, id and the favorite and shared flags.
	 */
	best.poems.free.model.Poem poems[];
	/**
	 * Facebook share text built in onClick from the poem text plus "\nPoet: " and a poet name,
	 * picked by the list source.
	 */
	String pendingMessage;
	String searchText;

	best.poems.free.Utilities.AdManager adManager;
	android.widget.TextView poemTextView=null;
	/**
	 * categoryId picks the source: -99 is the in-memory list, a positive value a category,
	 * anything else a poet. poemCount is the upper bound that position wraps around.
	 */
	long categoryId=0,poetId=0, poemCount;
	best.poems.free.Utilities.TextViewStyler textStyler;
	android.widget.ViewFlipper viewFlipper;
	Animation nextIn, nextOut, prevIn, prevOut;
	/**
	 * Fed by onTouchEvent; fling handling lives in PoemFlingListener.
	 */
	protected android.view.GestureDetector gestureDetector;

	/**
	 * Index into poemTexts and poetNames or into poems; the navigation handlers keep it within
	 * 0..poemCount-1 by wrapping.
	 */
	int position = 0;
	/**
	 * Created by initDb just before a favorite change and dropped again by clearDb, so no helper
	 * stays between clicks.
	 */
	best.poems.free.database.CategoryDbHelper dbHelper=null;
	best.poems.free.Utilities.PopupBase popupBase=null;
	best.poems.free.Utilities.ActionPopup actionPopup=null;
	
	
	// Controls Area
	android.widget.TextView headerView = null;
	android.widget.TextView lengthView = null;
	android.widget.TextView senderView = null;
	String poemText, categoryName, poetName;
	android.widget.ImageButton shareButton=null;
	android.widget.ImageButton facebookShareButton=null;
	android.widget.ImageButton facebookAppShareButton=null;
	android.widget.ImageButton twitterAppShareButton=null;
	android.widget.ImageButton previousButton = null;
	android.widget.ImageButton nextButton = null;
	android.widget.ImageButton favoriteButton = null;
	android.widget.ImageView shareIcon = null;
	android.widget.ImageButton homeButton;
	android.widget.ImageButton twitterShareButton;
	
	
	
	
	/**
	 * Increments the "ttsdemo" counter in default preferences on every call, then speaks the
	 * current poem. The web engine is used when the web-TTS preference is on; otherwise the device
	 * engine is used. The device path needs installed data and a ready engine: without data it
	 * offers an install dialog, and without readiness it shows a message. Any exception is logged
	 * and swallowed, so a failed play leaves the screen as it was.
	 */
	private void speakPoem()
	{
		try
		{
			// Count how often the speech feature has been used
			android.preference.PreferenceManager
			.getDefaultSharedPreferences(context)
			.edit()
			.putInt(
					"ttsdemo",
					android.preference.PreferenceManager.getDefaultSharedPreferences(
							context).getInt("ttsdemo", 0) + 1)
					.commit();
			
			// Choose between the web TTS and the device TTS
			if (android.preference.PreferenceManager.getDefaultSharedPreferences(
					context).getBoolean(PreferenceKeys.ttsWebKey, false)) {
				// In-memory texts are spoken as stored; the other two branches are identical and
				// run Poem text through formatText first.
				if (this.categoryId == -99) {
					this.speechPlayer.speak((String) this.poemTexts.get(this.position));
				}
				else if (this.categoryId > 0) {
					this.speechPlayer.speak(best.poems.free.Utilities.AppUtils
							.formatText(poems[this.position].getText()));
				} else {
					this.speechPlayer.speak(best.poems.free.Utilities.AppUtils
							.formatText(poems[this.position].getText()));

				}
			} else {
				// Checked before readiness, so missing voice data always leads to the install
				// prompt rather than the not-ready message.
				if (this.ttsHelper.isDataInstalled()) {
					if (this.ttsHelper.isReady()) {
						if (this.categoryId == -99) {
							this.ttsHelper.speak((String) this.poemTexts.get(this.position));
						} else if (this.categoryId > 0) {
							this.ttsHelper.speak(best.poems.free.Utilities.AppUtils
									.formatText(poems[this.position].getText()));
						} else {
							this.ttsHelper.speak(best.poems.free.Utilities.AppUtils
									.formatText(poems[this.position].getText()));

						}
					} else {
						best.poems.free.Utilities.AppUtils.showMessage(
								context,
								best.poems.free.Utilities.SpeechMessages.noTtsDataMessage);

					}
				} else {
					// Built on the activity, not the application context, because a dialog needs a
					// window; the two listeners decide what Install and Cancel do.
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							this);
					builder.setTitle("Install TTS Data");
					builder.setMessage(best.poems.free.Utilities.SpeechMessages.installTtsMessage)
							.setPositiveButton("Install",
									new InstallTtsConfirmListener(this))
									.setNegativeButton("Cancel",
											new SkipDialogListener(this));

					builder.show();
				}

			}

		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity -speak"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
	}
	
	
	/**
	 * Writes "name (n/count)" with n one-based; for example, position 2 in a category "Love" with
	 * poemCount 10 gives "Love (3/10)". The poet name is used only when categoryId is neither -99
	 * nor positive.
	 */
	final void updateHeader()
	{
		try
		{
			if (this.categoryId == -99) {
				this.headerView.setText(this.categoryName + " ("
						+ String.valueOf(this.position + 1) + "/" + this.poemCount
						+ ")");
			}
			else if (this.categoryId > 0) {
				this.headerView.setText(this.categoryName + " ("
						+ String.valueOf(this.position + 1) + "/" + this.poemCount
						+ ")");
			} else {
				this.headerView.setText(this.poetName + " ("
						+ String.valueOf(this.position + 1) + "/" + this.poemCount
						+ ")");
			}
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - updateHeader"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
	}

	/**
	 * Labels the text with its length and a part count: 160 fits in one part, and each further 153
	 * characters adds one, up to 918 for six. Lengths from 919 to 50000 all show 7. For example, a
	 * length of 200 falls in the second bucket and gives "(200/2)". Above 50000 the label is left
	 * unchanged from the previous poem.
	 */
	final void updateLength(int msgLength)
	{
		if ((msgLength <= 160)) {
			this.lengthView.setText("(" + String.valueOf(msgLength)
					+ "/1)");
		}

		else if ((msgLength > 160) && (msgLength <= 306)) {
			this.lengthView.setText("(" + String.valueOf(msgLength)
					+ "/2)");
		}

		else if ((msgLength > 306) && (msgLength <= 459)) {
			this.lengthView.setText("(" + String.valueOf(msgLength)
					+ "/3)");
		}

		else if ((msgLength > 459) && (msgLength <= 612)) {
			this.lengthView.setText("(" + String.valueOf(msgLength)
					+ "/4)");
		}
		else if ((msgLength > 612) && (msgLength <= 765)) {
			this.lengthView.setText("(" + String.valueOf(msgLength)
					+ "/5)");
		}

		else if ((msgLength > 765) && (msgLength <= 918)) {
			this.lengthView.setText("(" + String.valueOf(msgLength)
					+ "/6)");
		}

		else if ((msgLength > 918) && (msgLength <= 50000)) {
			this.lengthView.setText("(" + String.valueOf(msgLength)
					+ "/7)");
		}
		
	}

	/**
	 * Inflates the fbdialog layout and stores its EditText in messageInput so
	 * TwitterShareInputListener can read the user's edited text. Every share dialog overwrites
	 * messageInput, so only the most recent dialog's input can be reached.
	 */
	final void showTwitterDialog(String message) {

		android.view.LayoutInflater factory=android.view.LayoutInflater.from(this);
		android.view.View v=factory.inflate(R.layout.fbdialog, null);
		this.messageInput = (android.widget.EditText) v
				.findViewById(R.id.edt_usermsg);
		this.messageInput.setText(message);

		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("Share on Twitter");
		builder.setMessage(
				best.poems.free.Utilities.ShareMessages.twitterDialogMessage)
				.setView(v)
				.setPositiveButton(
						"Share",
						new TwitterShareInputListener(this))
						.setNegativeButton("Cancle",
								new PoemTwitterCancelListener(this));

		builder.create();
		builder.show();
	}

	/**
	 * Shows read-only text in a white, scrollable TextView capped at 17 visible lines with web
	 * URLs made clickable; the single button is handled by PoemActionConfirmListener.
	 */
	final void showTextDialog(String title, String message, String buttonText) {
		android.widget.TextView tView = new android.widget.TextView(this);
		tView.setAutoLinkMask(android.text.util.Linkify.WEB_URLS);
		tView.setText(message);
		tView.setPadding(10, 0, 10, 0);
		tView.setMaxLines(17);
		tView.setMovementMethod(new android.text.method.ScrollingMovementMethod());
		tView.setTextSize(17f);
		tView.setTextColor(android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#4372AA")));
		tView.setBackgroundColor(android.graphics.Color.WHITE);

		android.app.AlertDialog alert = new android.app.AlertDialog.Builder(
				this).create();
		alert.setButton(buttonText, new PoemActionConfirmListener(this));
		alert.setIcon(R.drawable.icon);
		alert.setTitle(title);
		alert.setView(tView);
		alert.show();
	}

	/**
	 * Same editable-text pattern as the Twitter dialog; packageName is passed to
	 * PoemShareToAppListener, which targets the app to share to.
	 */
	final void showShareDialog(String textContent, String title, String question, String packageName) {
		android.view.LayoutInflater factory=android.view.LayoutInflater.from(this);
		android.view.View v=factory.inflate(R.layout.fbdialog, null);
		this.messageInput = (android.widget.EditText) v
				.findViewById(R.id.edt_usermsg);
		this.messageInput.setText(textContent);

		android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
		b.setIcon(R.drawable.icon);
		b.setTitle(title);
		b.setMessage(question);
		b.setView(v);
		b.setPositiveButton("Share", new PoemShareToAppListener(
				this, packageName));
		b.setNegativeButton("Cancel", new CancelDialogListener(
				this));

		b.create();
		b.show();
	}
	
	/**
	 * Picks the favorite or unfavorite drawable by name through getIdentifier at run time; lookup
	 * errors are logged rather than thrown.
	 */
	final void setFavoriteImage(boolean isFavorite)
	{
		try
		{
			this.dbHelper = new best.poems.free.database.CategoryDbHelper(context);

			if (isFavorite) {
				favoriteButton
				.setImageResource(getResources()
						.getIdentifier("drawable/ico_fav_msg",
								null, getPackageName()));

				this.dbHelper = null;
			} else {
				favoriteButton.setImageResource(getResources()
						.getIdentifier("drawable/ico_unfav_msg", null,
								getPackageName()));

				this.dbHelper = null;
			}
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - setFavoriteImage"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
	}
	
	/**
	 * Built on the application context rather than on the activity.
	 */
	final void initDb()
	{
		this.dbHelper = new best.poems.free.database.CategoryDbHelper(getApplication().getApplicationContext());
	}
	
	/**
	 * A shared poem shows the unshare_button drawable and an unshared one shows share_button.
	 */
	final void setShareImage(boolean isShared)
	{
		try
		{
			if (isShared) {
				shareIcon
				.setImageResource(getResources()
						.getIdentifier("drawable/unshare_button",
								null, getPackageName()));
			} else {
				shareIcon.setImageResource(getResources()
						.getIdentifier("drawable/share_button", null,
								getPackageName()));

			}
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - setShareImage"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
	}
	
	/**
	 * Drops the helper reference after each favorite toggle so the next toggle creates a fresh one
	 * through initDb.
	 */
	final void clearDb()
	{
		this.dbHelper = null;
	}

	/**
	 * Stops the speech that is playing, on the engine the preference selects. The engine stays
	 * alive for the next play.
	 */
	final void stopSpeech()
	{
		// The preference is read at call time; the null checks cover an engine that has not been
		// created yet or was already released.
		if (android.preference.PreferenceManager
				.getDefaultSharedPreferences(context).getBoolean(
						PreferenceKeys.ttsWebKey, false)) {
			if (this.speechPlayer != null) {
				this.speechPlayer.stop();
			}
		} else {

			if (this.ttsHelper != null) {
				this.ttsHelper.getTextToSpeech().stop();
			}
		}
	}

	/**
	 * Empties the poem view while a list loads.
	 */
	final void prepareLoading()
	{
		// emptyText is set to "" in the constructor.
		this.poemTextView.setText(this.emptyText);
	}

	/**
	 * inMemoryList is set only for catid -99; searchMode starts false and together with it decides
	 * which branch the navigation handlers take.
	 */
	boolean inMemoryList=false, searchMode=false;
	
	/**
	 * Resets every view and state field to its default. The AdManager is created here because
	 * onCreate uses it before anything else.
	 */
	public PoemActivity() {
		this.headerText = null;
		this.messageInput = null;
		this.emptyText = "";
		this.listenText = null;

		this.shareButton = null;
		this.facebookShareButton = null;
		this.facebookAppShareButton = null;
		this.twitterAppShareButton = null;
		this.previousButton = null;
		this.nextButton = null;
		this.favoriteButton = null;
		this.shareIcon = null;

		this.adManager = new best.poems.free.Utilities.AdManager();

		this.poemTextView = null;

		this.categoryId = 0;
		this.poetId = 0;
		this.position = 0;

		this.dbHelper = null;
		this.popupBase=null;
		this.actionPopup=null;
		
		this.headerView = null;
		this.lengthView = null;
		this.senderView = null;

		this.inMemoryList=false;
		this.searchMode=false;
	}

	// Controls Area
	android.widget.TextView headerText = null;
	android.widget.EditText messageInput = null;
	String emptyText = "";
	android.widget.TextView listenText = null;
	/**
	 * Parallel lists from the bundle keys "array" and "auths": the text and the poet at the same
	 * index belong to one poem.
	 */
	ArrayList poemTexts;
	ArrayList poetNames;
	
	
	/**
	 * Views are looked up only after setContentView, and context is assigned early because every
	 * error log below passes it. Any exception in setup is logged and the activity stays open in
	 * whatever state it reached.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.poem);
			context=getApplication().getApplicationContext();
			
			LinearLayout l=(LinearLayout) findViewById(R.id.ad_msg);
			adManager.loadBanner(l,this);
			
			// An interstitial failure is ignored so the rest of the screen still sets up.
			try
			{
				adManager.loadInterstitial(this);
			}
			catch(Exception e)
			{
				
			}

			// Configured here as indeterminate and not cancelable.
			progressDialog=new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setTitle("Please Wait");
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			
			scrollView=(ScrollView) findViewById(R.id.scv_message);
			shareButton=(ImageButton) findViewById(R.id.btn_share);
			shareButton.setOnClickListener(this);
			facebookAppShareButton=(ImageButton) findViewById(R.id.btn_fashreapp_msgsingle);
			facebookAppShareButton.setOnClickListener(this);
			facebookShareButton=(ImageButton) findViewById(R.id.btn_fbshare);
			facebookShareButton.setOnClickListener(this);
			twitterShareButton=(ImageButton) findViewById(R.id.btn_twittershreapp_msgsingle);
			twitterShareButton.setOnClickListener(this);
			// The Twitter app-share button gets a listener but starts hidden.
			twitterShareButton.setVisibility(View.GONE);
			previousButton=(ImageButton) findViewById(R.id.btn_previous);
			previousButton.setOnClickListener(this);
			nextButton=(ImageButton) findViewById(R.id.btn_next);
			nextButton.setOnClickListener(this);
			favoriteButton=(ImageButton) findViewById(R.id.btn_img_fav);
			favoriteButton.setOnClickListener(this);
			homeButton=(ImageButton) findViewById(R.id.btn_home_msg);
			homeButton.setOnClickListener(this);
			
			shareIcon=(ImageView) findViewById(R.id.img_share_fb);
			lengthView=(TextView) findViewById(R.id.txt_message_length);
			senderView=(TextView) findViewById(R.id.txt_message_sender);
			headerView=(TextView) findViewById(R.id.txt_txt_msgheader);
			gestureDetector = new GestureDetector(
					new PoemFlingListener(this));
			// Touches on the scroll view go to PoemTouchListener, because the scroll view would
			// otherwise take the gestures.
			ScrollView mScrollView = (ScrollView) findViewById(R.id.scv_message);
			mScrollView.setOnTouchListener(new PoemTouchListener(this));
			ImageView img = new ImageView(this);
			img.setImageResource(R.drawable.sw);

			android.preference.PreferenceManager.getDefaultSharedPreferences(this);


			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setMessage("Swipe to read next and previous!!!")
			.setCancelable(false)
			.setView(img)
			.setPositiveButton("Ok", new DismissDialogListener(this));

			final android.app.AlertDialog alert = builder.create();
			// The swipe hint appears only while "initial" is 0; the flag is committed before show,
			// so it appears at most once.
			if(android.preference.PreferenceManager.getDefaultSharedPreferences(context).getInt("initial", 0) == 0)
			{
				android.preference.PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.putInt("initial", 1)
				.commit();
				alert.show();
			}
			
			viewFlipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);

			nextIn=AnimationUtils.loadAnimation(this, R.anim.flipinnext);
			nextOut=AnimationUtils.loadAnimation(this, R.anim.flipoutnext);
			prevIn=AnimationUtils.loadAnimation(this, R.anim.flipinprevious);
			prevOut=AnimationUtils.loadAnimation(this, R.anim.flipoutprevious);
			
			
			try
			{
				// Builds the share popup entries with ids 1 to 8; ShareMenuItemListener receives
				// the clicks.
				ListItem copysm = new ListItem(1, "Send as SMS",this.getResources().getDrawable(R.drawable.ico_copysms)); 
				ListItem share = new ListItem(2, "Share",this.getResources().getDrawable(R.drawable.ico_share)); 
				ListItem copy = new ListItem(3, "Copy Poem",this.getResources().getDrawable(R.drawable.ico_copy)); 
				ListItem vote = new ListItem(4, "Vote Poem",this.getResources().getDrawable(R.drawable.ico_vote)); 
				ListItem listen = new ListItem(5, "Listen Poem",this.getResources().getDrawable(R.drawable.loud_speak)); 
				ListItem whatsappitem = new ListItem(6, "Send to WhatsApp",this.getResources().getDrawable(R.drawable.watsapp)); 
				ListItem vibeitem = new ListItem(7, "Send to Viber",this.getResources().getDrawable(R.drawable.viber)); 
				ListItem twitteritem = new ListItem(8, "Share on Twitter",this.getResources().getDrawable(R.drawable.ico_twitter)); 
				
				
				listen.dismiss();
				vote.dismiss();
				copysm.dismiss();
				share.dismiss();
				copy.dismiss();
				whatsappitem.dismiss();
				vibeitem.dismiss();
				twitteritem.dismiss();

				actionPopup=new best.poems.free.Utilities.ActionPopup(this);
				// Voting is offered only when the list is not the in-memory one; a missing catid
				// reads as 0 and so keeps the vote entry.
				if(getIntent().getLongExtra("catid", 0)!=-99)
				{
					actionPopup.addActionItem(vote);
				}
				actionPopup.addActionItem(listen);
				actionPopup.addActionItem(copysm);
				actionPopup.addActionItem(share);
				actionPopup.addActionItem(copy);
				actionPopup.addActionItem(whatsappitem);
				actionPopup.addActionItem(vibeitem);
				actionPopup.setActionItemClickListener(new ShareMenuItemListener(this));
				actionPopup.setDismissListener(new PoemMenuCallback(this));
			}
			catch(Exception ex)
			{
				best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - InitializeQuickMenu"
						+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
			}

			Bundle bundle=getIntent().getExtras();
			this.textStyler=new best.poems.free.Utilities.TextViewStyler();

			poemTextView = (TextView) findViewById(R.id.txt_message);
			
			textStyler.applyStyle(this.poemTextView,context);

			
			// If the intent has no extras, bundle is null and this throws; the outer catch logs
			// it.
			this.categoryId = bundle.getLong("catid");


			if(categoryId==-99)
			{
				// position arrives as a long and count as a string; a non-numeric count throws
				// NumberFormatException, which the outer catch logs.
				this.position = (int) bundle.getLong("position");
				this.poemCount = Long.parseLong(bundle.getString("count"));
				this.categoryName = bundle.getString("catname");
				// The catname extra is read and then replaced by the default category name.
				this.categoryName=best.poems.free.Utilities.SyncMessages.defaultCategoryName;
				inMemoryList=true;
				this.poemTexts=bundle.getStringArrayList("array");
				this.poetNames=bundle.getStringArrayList("auths");
			}
			else if (this.categoryId > 0) {
				this.position = (int) bundle.getLong("position");
				this.poemCount = Long.parseLong(bundle.getString("count"));
				this.categoryName = bundle.getString("catname");
			} else {
				this.poetId = bundle.getLong("poetid");
				this.position = (int) bundle.getLong("position");
				this.poemCount = Long.parseLong(bundle.getString("count"));
				this.poetName = bundle.getString("poetname");
			}
			// In-memory lists are shown right away from the bundle; the other sources show the
			// favorite button and load asynchronously.
			if(inMemoryList && !searchMode)
			{
				updateHeader();
				poemTextView.setText((CharSequence) this.poemTexts.get(position));
				senderView.setText((CharSequence) poetNames.get(this.position));
				updateLength(poemTextView.getText().length());
			}
			else
			{
				favoriteButton.setVisibility(View.VISIBLE);

				// The task gets the string "null" as its only argument.
				LoadPoemTask task=new LoadPoemTask(this);
				task.execute("null");
			}

		}

		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onCreate"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
	}
	
	/**
	 * Finds the display name of the selected language by matching the stored code (default "en")
	 * against one resource array and taking the same index from a parallel array. If nothing
	 * matches, or the lookup fails, "English" is kept. The language appears in the title only for
	 * the web engine. The dialog cannot be cancelled, so it closes only through its cancel button,
	 * which also stops speech.
	 */
	final void showListenDialog()
	{
		String language="English";
		try
		{
			String strlang=PreferenceManager.getDefaultSharedPreferences(context).getString(PreferenceKeys.selectLangKey, "en");
			String [] language_entry_mapping=getResources().getStringArray(R.array.return_selected_language);
			String [] language_entry_value=getResources().getStringArray(R.array.select_language);	

			for (int i=0; i<language_entry_mapping.length; i++)
			{
				if (language_entry_mapping[i].equals(strlang))
				{
					language=language_entry_value[i];
					break;
				}
			}
		}
		catch(Exception ex)
		{
			
		}
		this.listenDialog = new android.app.Dialog(this);
		this.listenDialog.setContentView(R.layout.speachdialog);
		
		
		if (android.preference.PreferenceManager
				.getDefaultSharedPreferences(context).getBoolean(
						PreferenceKeys.ttsWebKey, false)) {

			this.listenDialog.setTitle("Listen Poems ("+ language+")");
					
		} else {
			this.listenDialog.setTitle(best.poems.free.Utilities.HelpTexts.listenDialogTitle);			
		}
		
		
		// Filled from the same source and position as the main view: raw text for -99, formatted
		// Poem text otherwise.
		this.listenText = (android.widget.TextView) this.listenDialog
				.findViewById(R.id.edt_playmsg);
		
		if(this.categoryId==-99)
		{
			this.listenText.setText((CharSequence) this.poemTexts.get(this.position));
		}
		else
		{
			this.listenText.setText(best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position]
					.getText()));
		}

		
		// All five dialog buttons route to this activity's onClick, which switches on their ids.
		android.widget.ImageButton previous_button = (android.widget.ImageButton) this.listenDialog
				.findViewById(R.id.btn_previous_dialog);
		previous_button.setOnClickListener(this);

		android.widget.ImageButton next_button = (android.widget.ImageButton) this.listenDialog
				.findViewById(R.id.btn_next_dialog);
		next_button.setOnClickListener(this);

		android.widget.ImageButton play_button = (android.widget.ImageButton) this.listenDialog
				.findViewById(R.id.btn_play_dialog);
		play_button.setOnClickListener(this);

		android.widget.ImageButton stop_button = (android.widget.ImageButton) this.listenDialog
				.findViewById(R.id.btn_stop_dialog);
		stop_button.setOnClickListener(this);

		android.widget.ImageButton cancel_button = (android.widget.ImageButton) this.listenDialog
				.findViewById(R.id.btn_cancel_dialog);
		cancel_button.setOnClickListener(this);

		
		this.listenDialog.setCancelable(false);
		this.listenDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 555 carries the TTS data check result; only CHECK_VOICE_DATA_PASS marks the data as available.
		if (requestCode == 555) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				this.ttsHelper.setDataAvailable(true);
			} else {

				this.ttsHelper.setDataAvailable(false);

			}
		}
		else if(requestCode==777)
		{
			// 777 comes back from the settings screens opened from the options menu, so the text
			// style is applied again in case it changed.
			this.textStyler.applyStyle(this.poemTextView,context);
		}
		

	}

	/**
	 * Single dispatcher for the screen's buttons and the listen dialog's buttons, keyed by view
	 * id. Unexpected exceptions are logged by the outer catch.
	 */
	@Override
	public void onClick(View v) {

		try
		{
			switch(v.getId())
			{
			case R.id.btn_fbshare:
				// -99 uses the raw text and the bundle's poet name; a category uses each poem's
				// own poet; a poet list uses the poet name from the extras.
				if(this.categoryId==-99)
				{
					this.pendingMessage=this.poemTexts.get(this.position)+"\nPoet: "+this.poetNames.get(this.position);
				}
				else if (this.categoryId > 0) {
					this.pendingMessage=best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText())
							+ "\nPoet: "
							+ this.poems[this.position].getPoet();
				} else {
					this.pendingMessage=best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText())
							+ "\nPoet: " + this.poetName;

				}

				String textContent=this.pendingMessage;
				android.view.LayoutInflater factory=android.view.LayoutInflater.from(this);
				final android.view.View view = factory.inflate(R.layout.fbdialog, null);
				// Kept in messageInput so PoemShareDialogListener can read what the user edited.
				messageInput = (android.widget.EditText) view.findViewById(R.id.edt_usermsg);
				messageInput.setText(textContent);

				android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
				b.setIcon(R.drawable.icon);
				b.setTitle("Share on Facebook");
				b.setMessage(best.poems.free.Utilities.FacebookMessages.fbPoemSharePrompt);
				b.setView(view);
				b.setPositiveButton("Share",new PoemShareDialogListener(
						this));
				b.setNegativeButton("Cancel", new ReaderDialogCancelListener(this));
				b.create();
				b.show();

				break;

			case R.id.btn_home_msg:
				// CLEAR_TOP reuses an existing PoemsCollectionActivity and removes the activities
				// above it instead of stacking a new one.
				Intent homeIntent=new Intent(getApplicationContext(),PoemsCollectionActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				break;

			case R.id.btn_fashreapp_msgsingle:
				// Only a confirmation prompt; PoemAppShareListener carries out the share.
				AlertDialog.Builder alertSingle = new AlertDialog.Builder(this);
				alertSingle.setTitle("Share on Facebook"); 
				alertSingle.setMessage(best.poems.free.Utilities.FacebookMessages.fbAppSharePrompt); 
				alertSingle.setPositiveButton("Share",new PoemAppShareListener(this));
				alertSingle.setNegativeButton("Cancel", new CloseDialogListener(this));
				alertSingle.show();

				break;

			case R.id.btn_twittershreapp_msgsingle:
				String textContent1=best.poems.free.Utilities.ShareMessages.twitterShareQuestion;
				String twitterShareTagNew=best.poems.free.Utilities.ShareMessages.appShareText;
				
				// The share text comes from ShareMessages, not from the current poem.
				android.app.AlertDialog.Builder alertTwitter = new android.app.AlertDialog.Builder(this);
				alertTwitter.setTitle("Share on Twitter"); 
				alertTwitter.setMessage(textContent1); 
				alertTwitter.setPositiveButton("Share", new TwitterShareWithTextListener(this, twitterShareTagNew));
				alertTwitter.setNegativeButton("Cancel", new TwitterAppCancelListener(this));
				alertTwitter.show();


				break;




			case R.id.btn_previous:
				try
				{
					// Wraps backwards: with poemCount 5, position 0 becomes 4, and 3 becomes 2.
					if((this.position-1)>=0)
					{
						this.position=this.position-1;
					}
					else
					{
						this.position=(int)(this.poemCount-1);
					}
					if (this.inMemoryList && !this.searchMode) {
						// The text is cleared and the view scrolled to the top before the new poem
						// is set, so it opens at its first line.
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText((CharSequence) this.poemTexts.get(this.position));
						this.senderView.setText((CharSequence) this.poetNames.get(this.position));
						updateLength(poemTextView.getText().length());

						updateHeader();
					} 
					else
					{
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText(best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText()));
						// Length comes from the Poem itself here, while the in-memory branch
						// measures the displayed text.
						updateLength(this.poems[this.position].getLength());
						setFavoriteImage(this.poems[this.position].isFavorite());
						setShareImage(this.poems[this.position].isShared());
						this.senderView.setText(this.poems[this.position].getPoet());
						
						updateHeader();
					}

				}
				catch(Exception ex)
				{
					best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onClick - btn_previous"
							+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
				}
				break;

			case R.id.btn_next:
				try
				{
					// Wraps forwards: with poemCount 5, position 4 becomes 0.
					if((this.position+1)<this.poemCount)
					{
						this.position=this.position+1;
					}
					else
					{
						this.position=0;
					}
					if (this.inMemoryList && !this.searchMode) {
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText((CharSequence) this.poemTexts.get(this.position));
						this.senderView.setText((CharSequence) this.poetNames.get(this.position));
						updateLength(poemTextView.getText().length());

						updateHeader();
					} 
					else
					{
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText(best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText()));
						updateLength(this.poems[this.position].getLength());
						setFavoriteImage(this.poems[this.position].isFavorite());
						setShareImage(this.poems[this.position].isShared());
						this.senderView.setText(this.poems[this.position].getPoet());
						
						updateHeader();
					}
				}
				catch(Exception ex)
				{
					best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onClick - btn_next"
							+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
				}
				break;

			case R.id.btn_img_fav:
				initDb();
				// Toggles the poem's favorite state. The icon and the in-memory flag change even
				// if the database call throws, since that exception is caught and only logged.
				// Only the poems array is read here, and the favorite button is made visible only
				// on that path.
				if (this.poems[this.position].isFavorite()) {

					favoriteButton
					.setImageResource(getResources()
							.getIdentifier("drawable/ico_unfav_msg",
									null, getPackageName()));
					try {
						this.dbHelper.unmarkPoemFavorite(this.poems[this.position].getId());
					} catch (Exception ex) {
						best.poems.free.Utilities.AppUtils.logError(
								"onClick" + "\n" + ex.getLocalizedMessage(),
								context, ex, getLocalClassName());
					}

					this.poems[this.position].setFavorite(false);
					clearDb();
					best.poems.free.Utilities.AppUtils.showMessage(context,"UnFavorite!!!!!");
				} else {
					favoriteButton.setImageResource(getResources()
							.getIdentifier("drawable/ico_fav_msg",
									null, getPackageName()));
					try {
						this.dbHelper.markPoemFavorite(this.poems[this.position].getId());
					} catch (Exception ex) {
						best.poems.free.Utilities.AppUtils.logError(
								"onClick" + "\n" + ex.getLocalizedMessage(),
								context, ex, getLocalClassName());
					}

					this.poems[this.position].setFavorite(true);
					clearDb();
					best.poems.free.Utilities.AppUtils.showMessage(context,"Favorite!!!!!");
				}

				break;

			case R.id.btn_share:
				// Opens the action popup built in onCreate, anchored at the tapped share button.
				this.actionPopup.showAtAnchor(v);
						break;

			case R.id.btn_play_dialog:
				speakPoem();

				break;

			case R.id.btn_stop_dialog:
				stopSpeech();
				break;

			case R.id.btn_previous_dialog:
				try
				{
					// Same wrap-around as the main previous button, and it also updates the listen
					// dialog text and speaks the new poem right away.
					if((this.position-1)>=0)
					{
						this.position=this.position-1;
					}
					else
					{
						this.position=(int)(this.poemCount-1);

					}
					if (this.inMemoryList && !this.searchMode) {
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText((CharSequence) this.poemTexts.get(this.position));
						updateLength(poemTextView.getText().length());
						senderView.setText((CharSequence) this.poetNames.get(this.position));
						updateHeader();
						listenText.setText((CharSequence) this.poemTexts.get(this.position));
						speakPoem();
					} 
					else
					{
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText(best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText()));
						updateLength(this.poems[this.position].getLength());
						setFavoriteImage(this.poems[this.position].isFavorite());
						setShareImage(this.poems[this.position].isShared());
						this.senderView.setText(this.poems[this.position].getPoet());
						
						updateHeader();
						listenText.setText(best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText()));
						
						speakPoem();
					}
				}
				catch(Exception ex)
				{
					best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onClick - btn_previous_dialog"
							+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
				}

				break;

			case R.id.btn_next_dialog:
				try
				{
					// Same forward wrap as the main next button, followed by an immediate
					// speakPoem for the new position.
					if((this.position+1)<this.poemCount)
					{
						this.position=this.position+1;
					}
					else
					{
						this.position=0;
					}
					if (this.inMemoryList && !this.searchMode) {
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText((CharSequence) this.poemTexts.get(this.position));
						updateLength(poemTextView.getText().length());
						senderView.setText((CharSequence) this.poetNames.get(this.position));
						updateHeader();
						listenText.setText((CharSequence) this.poemTexts.get(this.position));
						speakPoem();
					} 
					else
					{
						poemTextView.setText("");
						scrollView.fullScroll(ScrollView.FOCUS_UP);

						poemTextView.setText(best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText()));
						updateLength(this.poems[this.position].getLength());
						setFavoriteImage(this.poems[this.position].isFavorite());
						setShareImage(this.poems[this.position].isShared());
						this.senderView.setText(this.poems[this.position].getPoet());

						updateHeader();
						listenText.setText(best.poems.free.Utilities.AppUtils.formatText(this.poems[this.position].getText()));
						speakPoem();
					}
				}
				catch(Exception ex)
				{
					best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onClick - btn_next_dialog"
							+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
				}

				break;


			case R.id.btn_cancel_dialog:
				// Stops and releases the engine the preference names: the web player is stopped
				// and dropped, and the device engine is stopped and shut down while the helper
				// object is kept. The finally block dismisses the dialog even if stopping throws.
				try {
					if (android.preference.PreferenceManager
							.getDefaultSharedPreferences(context)
							.getBoolean(PreferenceKeys.ttsWebKey, false)) {

						if (this.speechPlayer != null) {
							// Stop the player
							this.speechPlayer.stop();
							this.speechPlayer = null;

						}
					} else {
						// Stop speaking and shut the engine down
						if (this.ttsHelper != null) {
							if (this.ttsHelper.getTextToSpeech() != null) {
								this.ttsHelper.getTextToSpeech().stop();

								this.ttsHelper.getTextToSpeech().shutdown();
							}
						}
					}
				} catch (Exception ex) {
					best.poems.free.Utilities.AppUtils.logError("Cancel Dialog Play"
							+ ex.getMessage(), context, ex, "MessageAcitivty");
				} finally {
					this.listenDialog.dismiss();
				}
				break;
			}
			
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onClick"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
	}
	
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try
		{
			// Returns true even when inflation fails, so the menu is still shown, possibly empty.
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_message, menu);
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onCreateOptionsMenu"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}

		return true;
	}
	
	
	@Override
	protected void onDestroy() 
	{
		// Destroys the banner's ad view, then stops speech on the engine the current preference
		// names. Engine errors are swallowed so super.onDestroy still runs.
		try
		{
			if(this.adManager.getAdView()!=null)
			{
				this.adManager.getAdView().destroy();
				adManager=null;
			}


			if (android.preference.PreferenceManager.getDefaultSharedPreferences(
					context).getBoolean(PreferenceKeys.ttsWebKey, false)) {
				try {
					if (this.speechPlayer != null) {
						this.speechPlayer.stop();
						this.speechPlayer = null;
					}
				} catch (Exception ex) {
				}

			} else {
				try {
					if (this.ttsHelper != null) {
						if (this.ttsHelper.getTextToSpeech() != null) {
							this.ttsHelper.getTextToSpeech().stop();
							this.ttsHelper.getTextToSpeech().shutdown();
							this.ttsHelper=null;
						}
					}
				} catch (Exception ex) {
				}
			}

			super.onDestroy();
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity - onDestroy "+ "\n" + ex.getLocalizedMessage(), context, ex, "HiddenCategoriesActivity");
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try
		{
			// Back finishes the activity and consumes the key; other keys go to the default
			// handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				finish();
				return true;
			}
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onKeyDown"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		try
		{
			// Categories and poets are opened with CLEAR_TOP and NEW_TASK; the other screens are
			// pushed on top. Both settings items use request code 777 so onActivityResult restyles
			// the text when they return. Top rated needs a network connection and shows a message
			// without one.
			switch (item.getItemId()) {

			// Categories
			case R.id.itm_col_msgs:
				// Delete all previous activities and recreate activity again
				Intent intent = new Intent(getApplicationContext(),
						CategoriesActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;

			case R.id.itm_top_msgs:
				if(best.poems.free.Utilities.AppUtils.isNetworkAvailable(context))
				{
					startActivity(new Intent(getApplicationContext(),
							TopRatedPoemsActivity.class));
				}
				else
				{
					best.poems.free.Utilities.AppUtils.showMessage(context,best.poems.free.Utilities.ConnectionMessages.topRatedLoginMessage);
				}
				break;

				
			case R.id.itm_pictures_msgs:
				startActivity(new Intent(getApplicationContext(),
						PicturePoemsCategoriesActivity.class));
				break;

			// Latest Poems
			case R.id.itm_latest_msgs:
				startActivity(new Intent(getApplicationContext(),
						LatestPoemsActivity.class));
				break;

				// Search
			case R.id.itm_search_msgs:
				startActivity(new Intent(getApplicationContext(),
						SearchPoemsActivity.class));
				break;

				// Favorite
			case R.id.itm_fav_msgs:
				startActivity(new Intent(getApplicationContext(),
						FavoritePoemsActivity.class));
				break;

			case R.id.itm_fbshared_msgs:
				startActivity(new Intent(getApplicationContext(),
						SharedPoemsActivity.class));
				break;

			case R.id.msgs_customize_view:

				Intent customizeIntent = new Intent(
						"best.poems.free.Activities.SettingsActivity");
				// The settings screen is opened by an implicit intent action string, not by class.
				startActivityForResult(customizeIntent, 777);
				break;


			// Settings
			case R.id.itm_setting_msgs:
				Intent settingsIntent = new Intent(
						"best.poems.free.Activities.SettingsActivity");
				startActivityForResult(settingsIntent, 777);

				break;


			// Poets
			case R.id.itm_authors_msgs:
				Intent poets = new Intent( getApplicationContext(),
						PoetsActivity.class);
				poets.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				poets.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(poets);
				break;
			}
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onOptionsItemSelected"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
		return true;
	}
	
	@Override
	protected void onStart() {
		try
		{
			// Calls super first and then starts tracking; failures are logged.
			super.onStart();
			best.poems.free.Utilities.AppUtils.startTracking(this, this);
		}
		catch(Exception ex)
		{
			best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onStart"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
		}
	}
	
	@Override
	 protected void onStop() {
	   try
	   {
		   super.onStop();
		   com.google.analytics.tracking.android.p.a(this).a();
	   }
	   catch(Exception ex)
	   {
		   best.poems.free.Utilities.AppUtils.logError("PoemActivity" + " - onStop"
					+ "\n" + ex.getLocalizedMessage(), context, ex, "PoemActivity");
	   }
	 }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches on the activity window go to the gesture detector, and its result decides
		// whether the event counts as handled.
		return this.gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * Created anew on each showListenDialog; speechPlayer is set to null when the dialog is
	 * cancelled or the activity is destroyed, and ttsHelper only when the activity is destroyed.
	 */
	android.app.Dialog listenDialog;
	best.poems.free.Utilities.SpeechPlayer speechPlayer;
	best.poems.free.Utilities.TtsHelper ttsHelper;
	
}
