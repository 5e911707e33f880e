/*
 * Shows the picture poems of one category chosen by the caller. onCreate reads the category id,
 * name and position from the launching intent's extras, then sets up the banner and interstitial
 * ads, two progress dialogs, the header buttons, a first-visit help dialog and a share popup, and
 * finally hands loading to PicturePoemsLoadTask. That task and the listener classes all receive
 * this activity in their constructors, and the package-visible fields are the state they share
 * with it. Most handlers catch every exception and pass it to AppUtils.logError instead of letting
 * it escape.
 */
package best.poems.free.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.text.util.Linkify;

import best.poems.free.Utilities.ActionPopup;
import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.HelpTexts;
import best.poems.free.Utilities.ImageLoader;
import best.poems.free.Utilities.ListItem;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.PicturePoem;
import best.poems.quotes.free.R;

public class PicturePoemsActivity extends ListActivity implements
		View.OnClickListener {
	ImageButton homeButton = null;
	ImageButton facebookButton = null;
	TextView headerText = null;
	PicturePoem[] poems = null;
	/**
	 * Filled from the "PCatId" extra; while it stays 0, updateHeader leaves the header untouched.
	 */
	long categoryId = 0;
	/**
	 * The category screen in this document puts no "position" extra, so Bundle.getLong returns 0
	 * and this stays 0 for launches from there.
	 */
	int position = 0;
	String categoryName = null;
	/**
	 * Shown in parentheses after the category name by updateHeader; this class never assigns it.
	 */
	String subtitle = null;
	ProgressDialog loadingDialog = null;
	Cursor cursor;
	CategoryDbHelper database;
	Context context = null;
	ListView listView = null;
	PicturePoemsAdapter adapter = null;
	public ImageLoader imageLoader = null;
	/**
	 * Created with the activity; onDestroy nulls it, but only when an ad view existed.
	 */
	AdManager adController = new AdManager();
	boolean initialized = false;
	boolean loading = false;
	android.app.ProgressDialog waitDialog = null;
	/**
	 * Static, so a single inflater reference is shared by all instances of this activity.
	 */
	static LayoutInflater inflater = null;
	Activity activity;
	String pendingImageLink = "";
	ImageButton twitterButton;
	Uri imageUri;
	String shareMode;
	ActionPopup quickMenu = null;

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Failures here are only logged, and super.onStart has already run by then.
			AppUtils.startTracking(this, this);

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsActivity - onStart"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			// A failure is logged; super.onStop has already run.
			com.google.analytics.tracking.android.p.a(this)
					.a();

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsActivity - onStop\n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsActivity");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.picturequotes);
			// The application's base context is used for preferences and logging, while the
			// dialogs below are built on the activity itself.
			context = getApplication().getBaseContext();

			LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_pics);
			adController.loadBanner(adLayout, this);

			// Kept in its own try so a failing interstitial leaves the banner and the rest of
			// setup running.
			try {
				adController.loadInterstitial(this);

			} catch (Exception e) {
				// ads are optional
			}
			// The display size in pixels goes into AppConfig's shared static fields; nothing in
			// this file reads it back.
			AppConfig.screenWidth = getWindowManager().getDefaultDisplay()
					.getWidth();
			AppConfig.screenHeight = getWindowManager().getDefaultDisplay()
					.getHeight();
			// Configured here but not shown in this file.
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setIcon(R.drawable.icon);
			loadingDialog.setTitle("Please Wait");
			loadingDialog.setCancelable(true);
			loadingDialog.setMessage("Loading..");

			waitDialog = new ProgressDialog(this);
			homeButton = (ImageButton) findViewById(R.id.btn_home_quotes);
			homeButton.setOnClickListener(this);
			facebookButton = (ImageButton) findViewById(R.id.btn_fashreapp_pic);
			facebookButton.setOnClickListener(this);
			twitterButton = (ImageButton) findViewById(R.id.btn_twittershreapp_pic);
			twitterButton.setOnClickListener(this);
			// The button is wired and then hidden at once, so its onClick case runs only if
			// something makes it visible again.
			twitterButton.setVisibility(View.GONE);
			// Launching without extras leaves b null, so the next line throws, and the outer catch
			// skips all remaining setup, including the load.
			Bundle b = getIntent().getExtras();
			categoryId = b.getLong("PCatId");
			categoryName = b.getString("PCatName");

			position = (int) b.getLong("position");
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			// The flag defaults to false, so the help dialog appears on the first visit only; it
			// is set right after show(), so closing the dialog any way counts as seen.
			boolean hasInstructed = prefs.getBoolean("picturequote", false);
			if (!hasInstructed) {

				final String posTitle = HelpTexts.pictureTitle;
				final String posMessage = HelpTexts.pictureHelpText;
				// A hand-built TextView caps the help at 17 lines with scrolling and turns web
				// addresses into links.
				TextView tv = new TextView(this);
				// Web addresses in the help text become tappable.
				tv.setAutoLinkMask(Linkify.WEB_URLS);
				tv.setText(posMessage);
				tv.setPadding(10, 0, 10, 0);
				tv.setMaxLines(17);
				tv.setMovementMethod(new ScrollingMovementMethod());
				tv.setTextSize(17);
				tv.setTextColor(ColorStateList.valueOf(Color
						.parseColor("#4372AA")));
				tv.setBackgroundColor(Color.WHITE);
				android.app.AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						this);
				AlertDialog ad = alertDialog.create();

				ad.setButton("OK", new PicturePoemsDismissListener(this));
				ad.setIcon(R.drawable.icon);
				ad.setTitle(posTitle);
				ad.setView(tv);

				ad.show();

				PreferenceManager.getDefaultSharedPreferences(context).edit()
						.putBoolean("picturequote", true).commit();
			}

			headerText = (TextView) findViewById(R.id.txt_piccatheader);
			try {

				// Each item pairs a numeric id, a label and an icon; the popup gets only share,
				// Viber and WhatsApp, in that order.
				final ListItem shareItem = new ListItem(1,
						"Share", getResources().getDrawable(
								R.drawable.ico_share_btn));

				final ListItem twitterItem = new ListItem(
						4,
						"Share on Twitter",
						getResources().getDrawable(R.drawable.ico_twitter));

				final ListItem whatsAppItem = new ListItem(
						2, "Send to WhatsApp",
						getResources().getDrawable(R.drawable.watsapp));

				final ListItem viberItem = new ListItem(3,
						"Send to Viber", getResources().getDrawable(
								R.drawable.viber));
				shareItem.dismiss();
				twitterItem.dismiss();
				whatsAppItem.dismiss();
				viberItem.dismiss();

				quickMenu = new ActionPopup(this);
				// add the share items to the popup and wire its listeners
				quickMenu.addActionItem(shareItem);
				quickMenu.addActionItem(viberItem);
				quickMenu.addActionItem(whatsAppItem);
				// Both popup listeners receive this activity rather than the items.
				quickMenu.setActionItemClickListener(new PictureShareMenuListener(
						this));
				quickMenu.setDismissListener(new PictureShareCallback(this));

			} catch (Exception ex) {
				// A failure building the popup is only logged, so the list below still loads.
				AppUtils.logError(
						"MessageActivity - InitializeQuickMenu\n"
								+ ex.getLocalizedMessage(), context,
						ex, "MessageActivity");
			}

			// ListActivity requires a ListView with the id android.R.id.list in the layout.
			listView = (ListView) findViewById(android.R.id.list);

			// The task is started with a single null argument; it receives this activity to fill
			// in.
			PicturePoemsLoadTask loadPoems = new PicturePoemsLoadTask(this);
			loadPoems.execute(new Object[] { null });

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsActivity - onCreate"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsActivity");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key; every other key, or a failing finish,
		// falls through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				return (true);
			} catch (Exception e) {

				AppUtils.logError(
						"MoreAppsActivity - onKeyDown \n"
								+ e.getLocalizedMessage(), context, e,
						"MoreAppsActivity");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		try {

			int id = v.getId();
			switch (id) {
			case R.id.btn_home_quotes:
				Intent homeIntent = new Intent(getApplicationContext(),
						PoemsCollectionActivity.class);
				// CLEAR_TOP closes the activities above an existing PoemsCollectionActivity in the
				// task instead of stacking a new copy.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				break;

			case R.id.btn_fashreapp_pic:
				String fbShareText = FacebookMessages.fbAppSharePrompt;
				final String postSMSMessage = FacebookMessages.fbInviteText;
				android.app.AlertDialog.Builder shareDialog = new AlertDialog.Builder(
						this);
				shareDialog.setTitle("Share on Facebook");
				shareDialog.setMessage(fbShareText);
				// The listener is handed the invite text to post when the user confirms.
				shareDialog.setPositiveButton("Share",
						new PictureSendClickListener(this, postSMSMessage));

				shareDialog.setNegativeButton("Cancel",
						new PictureNoOpListener(this));
				shareDialog.show();
				break;
			case R.id.btn_twittershreapp_pic:
				String smss = ShareMessages.twitterShareQuestion;
				final String sharePostMessage = ShareMessages.appShareText;
				AlertDialog.Builder twitterDialog = new AlertDialog.Builder(
						this);
				twitterDialog.setTitle("Share on Twitter");
				twitterDialog.setMessage(smss);
				twitterDialog.setPositiveButton("Share",
						new PictureTwitterClickListener(this, sharePostMessage));

				twitterDialog.setNegativeButton("Cancel",
						new PictureDismissListener(this));
				twitterDialog.show();

			default:
				break;
			}
		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsActivity - onclick\n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsActivity");
		}
	}

	@Override
	protected void onDestroy() {
		try {

			// Only destroyed when the banner view exists.
			if (adController.getAdView() != null) {
				adController.getAdView().destroy();

				adController = null;
			}

			super.onDestroy();
		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsActivity - onDestroy \n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsActivity");
		}
	}

	final void updateHeader() {
		try {
			// For example, categoryName "Love" with subtitle "24 poems" gives the header "Love (24
			// poems)".
			if (categoryId > 0)
				headerText
						.setText(categoryName + " (" + subtitle + ")");

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsActivity - updateHeader\n"
							+ e.getLocalizedMessage(), context,
					e, "PicturePoemsActivity");
		}
	}

	/**
	 * Builds a Share/Cancel dialog from the given title and message; both button listeners receive
	 * only this activity.
	 */
	final void showShareDialog(String title, String message) {
		AlertDialog.Builder shareDialog = new AlertDialog.Builder(this);
		shareDialog.setTitle(title);
		shareDialog.setMessage(message);
		shareDialog.setPositiveButton("Share", new PictureShareConfirmListener(
				this));

		shareDialog.setNegativeButton("Cancel", new PictureCloseListener(this));
		shareDialog.show();
	}

	/**
	 * Same Share/Cancel pattern as showShareDialog, with a fixed title and question and the app
	 * icon.
	 */
	final void showTwitterShareDialog() {
		AlertDialog.Builder twitterDialog = new AlertDialog.Builder(this);
		twitterDialog.setIcon(R.drawable.icon);
		twitterDialog.setTitle("Share on Twitter");
		twitterDialog.setMessage(ShareMessages.twitterPoemQuestion);
		twitterDialog.setPositiveButton("Share", new PicturePoemsShareClickListener(
				this));

		twitterDialog.setNegativeButton("Cancle",
				new PicturePoemsCancelListener(this));
		twitterDialog.create();
		twitterDialog.show();

	}
}
