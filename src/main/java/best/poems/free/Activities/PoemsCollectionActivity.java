/*
 * Runs the app's main menu. Each menu button, and both buttons of the rate dialog, report to the
 * shared onClick. It switches on the view id and either opens another screen by intent action,
 * launches a sibling app (or its market page when that fails), opens a web page, or shows a share
 * prompt. onCreate wires the buttons and shows one-time dialogs gated by preference flags. When
 * the network is up, it also starts background services whose last-run times live in the same
 * default preferences. Ads load last in onCreate, and the banner view is destroyed again in
 * onDestroy.
 */
package best.poems.free.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.poems.free.store.StoreDelegate;
import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.HelpTexts;
import best.poems.free.Utilities.MarketLinks;
import best.poems.free.Utilities.NotificationService;
import best.poems.free.Utilities.PoemsAndPicturesService;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.Utilities.UserLogService;
import best.poems.quotes.free.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PoemsCollectionActivity extends Activity implements OnClickListener {

	/**
	 * Application context set in onCreate, used for network checks, messages and registration.
	 */
	Context appContext;
	/**
	 * Assigned only when onCreate shows the rate prompt, so it is null on launches where that
	 * dialog never appears.
	 */
	Dialog rateDialog;
	ProgressDialog progressDialog;
	/**
	 * Loads the banner and interstitial in onCreate; onDestroy sets it to null after destroying a
	 * banner.
	 */
	AdManager adManager = new AdManager();
	Button categoriesButton = null;
	Button latestPoemsButton = null;
	Button ezeesmsButton = null;
	Button quotesButton = null;
	Button topRatedButton = null;
	Button picturesButton = null;
	Button settingsButton = null;
	Button favoriteButton = null;
	Button fbSharedButton = null;
	Button moreAppsButton = null;
	Button searchButton = null;
	Button poetsButton = null;
	Button spareButton = null;
	Button jokesButton = null;
	ImageButton shareFacebookButton = null;
	ImageButton shareTwitterButton = null;
	StoreDelegate adController=null;
	Button spareButtonU = null;
	Button spareButtonV = null;
	Button gamesButton = null;

	@Override
	public void onClick(View v) {
		try {
			Intent intent = null;
			Intent appIntent = null;
			String message = "";
			switch (v.getId()) {
			case R.id.btn_fashreapp_main:

				message = FacebookMessages.fbAppSharePrompt;
				final String shareAlert = FacebookMessages.fbInviteText;

				AlertDialog.Builder alertDialog = new Builder(this);
				alertDialog.setTitle("Share on Facebook");
				alertDialog.setMessage(message);
				
				
				// The positive listener receives the invite text, while the prompt question is
				// only shown as the dialog message.
				alertDialog.setPositiveButton("Share",new PoemsCollectionShareListener( this, shareAlert));
				alertDialog.setNegativeButton("Cancel",new PoemsCollectionNeutralListener(this));
				// Showing Alert Message
				alertDialog.show();
				break;
			// The Twitter button is hidden in onCreate, so this branch is not reached from the
			// visible menu.
			case R.id.btn_shareapp_twitter:
				message = ShareMessages.twitterShareQuestion;
				final String shareText = ShareMessages.appShareText;
				
				AlertDialog.Builder alertDialog1 = new Builder(this);
				alertDialog1.setTitle("Share on Twitter");
				alertDialog1.setMessage(message);
				alertDialog1.setPositiveButton("Share",new PoemsCollectionTwitterPostListener(this,shareText));
				alertDialog1.setNegativeButton("Cancel",new PoemsCollectionTwitterCancelListener(this));
				// Showing Alert Message
				alertDialog1.show();

				break;
			case R.id.btn_Poems_games:

				// Opens a fixed web address in whatever app handles ACTION_VIEW for it.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ad2games.com/widgets/YOUR_WIDGET_ID/4/"));
				startActivity(myIntent);
				break;
			case R.id.btn_Categories:
				// These action strings are implicit intents that the platform resolves through
				// manifest intent filters; if none matches, the resulting exception is caught and
				// logged below.
				intent = new Intent("best.poems.free.Activities.CATEGORIESACTIVITY");
				startActivity(intent);
				break;
			case R.id.btn_Latest_Poems:
				intent = new Intent("best.poems.free.Activities.LATESTPOEMSACTIVITY");
				startActivity(intent);
				break;
			case R.id.btn_Poems_pictures:
				// The pictures screen is opened only when a network is available; otherwise the
				// no-connection message is shown and nothing starts.
				boolean networkAvailable = AppUtils.isNetworkAvailable(appContext);
				if (networkAvailable) {
					intent = new Intent("best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY");
					startActivity(intent);
				} else {
					String msg = ConnectionMessages.noConnection;
					AppUtils.showMessage(appContext, msg);
				}
				break;

			case R.id.btn_favorite:
				intent = new Intent("best.poems.free.Activities.FAVORITEPOEMSACTIVITY");
				startActivity(intent);
				break;
			case R.id.btn_Poems_fbshared:
				intent = new Intent("best.poems.free.Activities.SharedPoemsActivity");
				startActivity(intent);
				break;

			case R.id.btn_top_rated:
				boolean nettworkAvailable = AppUtils.isNetworkAvailable(appContext);
				if (nettworkAvailable) {
					intent = new Intent("best.poems.free.Activities.TopRatedPoemsActivity");
					startActivity(intent);
				} else {
					String msg = ConnectionMessages.noConnection;
					AppUtils.showMessage(getApplicationContext(), msg);
				}
				break;

			case R.id.btn_Settings:
				intent = new Intent("best.poems.free.Activities.SettingsActivity");
				// Started for a result with request code 777 rather than fire-and-forget like the
				// other screens.
				startActivityForResult(intent, 777);
				break;

			case R.id.btn_ezeesms:
				try {
					// getPackageInfo throws when the package is not installed, which sends control
					// to the catch and the market link. Any other exception in this block takes
					// the same fallback.
					PackageInfo pinfo = getPackageManager().getPackageInfo(AppConfig.ezeeSmsPackage,
							PackageManager.GET_META_DATA);
					appIntent = getPackageManager()
							.getLaunchIntentForPackage(AppConfig.ezeeSmsPackage);
					startActivity(appIntent);
				} catch (Exception e) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(MarketLinks.ezeeSmsMarketUrl));
					startActivity(intent);
				}
				break;
			case R.id.btn_Poems_rating:
				// Despite the id name, this button opens the search screen.
				intent = new Intent("best.poems.free.Activities.SEARCHPOEMSACTIVITY");
				startActivity(intent);
				break;
			case R.id.btn_Poems_moreapps:
				intent = new Intent("best.poems.free.Activities.MoreAppsActivity");
				startActivity(intent);
				break;
			case R.id.btn_jokes:

				// Same launch-or-market pattern as the branch above, for a different package and
				// market URL.
				try {
					PackageInfo pinfo = getPackageManager().getPackageInfo(AppConfig.jokesPackage,
							PackageManager.GET_META_DATA);
					appIntent = getPackageManager()
							.getLaunchIntentForPackage(AppConfig.jokesPackage);
					startActivity(appIntent);
				} catch (Exception e) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(MarketLinks.jokesMarketUrl));
					startActivity(intent);
				}
				break;
			case R.id.btn_Poems_quotes:
				try {
					PackageInfo pinfo = getPackageManager().getPackageInfo(AppConfig.quotesPackage,
							PackageManager.GET_META_DATA);
					appIntent = getPackageManager()
							.getLaunchIntentForPackage(AppConfig.quotesPackage);
					startActivity(appIntent);
				} catch (Exception e) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(MarketLinks.quotesSayingsMarketUrl));
					startActivity(intent);
				}
				break;
			case R.id.btn_Poets:
				intent = new Intent("best.poems.free.Activities.POETSACTIVITY");
				startActivity(intent);
				break;
			case R.id.btn_rate_dialog:
				// The rate and no-thanks buttons exist only inside rateDialog's layout, so
				// rateDialog is non-null whenever these two cases run.
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(MarketLinks.freeQuotesMarketUrl));
				startActivity(intent);
				// Cancelled after starting the market page so the prompt is gone when the user
				// returns.
				rateDialog.cancel();
				break;
			case R.id.btn_nothanks_dialog:
				rateDialog.cancel();
				break;

			}
		} catch (Exception e) {
			AppUtils.logError("PoemsCollectionActivity - onClick\n" +e.getLocalizedMessage() ,getApplication().getApplicationContext(),e,"PoemsCollectionActivity");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All setup shares one try: any exception logs and returns early, skipping the banner and
		// the interstitial.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main);

			appContext = getApplication().getApplicationContext();

			Configuration config = getResources()
					.getConfiguration();
			// Keeps only the size bits of screenLayout, e.g. a large-screen device yields
			// SCREENLAYOUT_SIZE_LARGE (3) regardless of the long/notlong bits.
			AppConfig.screenSize = config.screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK;

			poetsButton = (Button) findViewById(R.id.btn_Poets);
			poetsButton.setOnClickListener(this);

			categoriesButton = (Button) findViewById(R.id.btn_Categories);
			categoriesButton.setOnClickListener(this);
			latestPoemsButton = (Button) findViewById(R.id.btn_Latest_Poems);
			latestPoemsButton.setOnClickListener(this);
			favoriteButton = (Button) findViewById(R.id.btn_favorite);
			favoriteButton.setOnClickListener(this);
			ezeesmsButton = (Button) findViewById(R.id.btn_ezeesms);
			ezeesmsButton.setOnClickListener(this);
			picturesButton = (Button) findViewById(R.id.btn_Poems_pictures);
			picturesButton.setOnClickListener(this);
			settingsButton = (Button) findViewById(R.id.btn_Settings);
			settingsButton.setOnClickListener(this);
			moreAppsButton = (Button) findViewById(R.id.btn_Poems_moreapps);
			moreAppsButton.setOnClickListener(this);

			quotesButton = (Button) findViewById(R.id.btn_Poems_quotes);
			quotesButton.setOnClickListener(this);
			searchButton = (Button) findViewById(R.id.btn_Poems_rating);
			searchButton.setOnClickListener(this);
			topRatedButton = (Button) findViewById(R.id.btn_top_rated);
			topRatedButton.setOnClickListener(this);
			fbSharedButton = (Button) findViewById(R.id.btn_Poems_fbshared);
			fbSharedButton.setOnClickListener(this);
			shareFacebookButton = (ImageButton) findViewById(R.id.btn_fashreapp_main);
			shareFacebookButton.setOnClickListener(this);


			gamesButton = (Button) findViewById(R.id.btn_Poems_games);
			gamesButton.setOnClickListener(this);
			
			
			jokesButton = (Button) findViewById(R.id.btn_jokes);
			jokesButton.setOnClickListener(this);

			 shareTwitterButton = (ImageButton)
			 findViewById(R.id.btn_shareapp_twitter);
			 shareTwitterButton.setOnClickListener(this);
			 // Wired like the others but hidden at once, so it takes no taps.
			 shareTwitterButton.setVisibility(View.GONE);
			
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(this);
			// Any stored value other than "2.0.1", including the default "1" on a fresh install,
			// shows the dialog. The new value is committed before showing, so it appears once per
			// stored version string.
			if (!"2.0.1".equals(sp.getString("whatnew", "1"))) {
				sp.edit().putString("whatnew", "2.0.1").commit();

				String historyText = HelpTexts.versionHistory;
				TextView tv = new TextView(this);
				tv.setAutoLinkMask(Linkify.WEB_URLS);
				tv.setText(historyText);
				tv.setPadding(10, 0, 10, 0);
				tv.setTextSize(17);
				tv.setTextColor(ColorStateList.valueOf(Color.parseColor("#4372AA")));
				tv.setBackgroundColor(Color.WHITE);

				// A plain TextView with web-link detection is used as the dialog body so addresses
				// in the history text become tappable.
				AlertDialog dialog = new Builder(this).create();
				dialog.setButton("OK", new PoemsCollectionOkListener(this));
				dialog.setIcon(R.drawable.icon);
				dialog.setTitle("Whats New !!!");
				dialog.setView(tv);
				dialog.show();
			}

			// Same show-once pattern: the "ins" marker is committed first, so the instructions
			// appear only on the first launch that reaches here.
			if (!sp.getString(PreferenceKeys.instKey, "1").equals("ins")) {
				sp.edit().putString(PreferenceKeys.instKey, "ins").commit();
				LayoutInflater factory = LayoutInflater.from(this);
				final View textEntryView = factory.inflate(R.layout.instruction,
						null);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.icon);
				builder.setTitle("Instructions");
				builder.setView(textEntryView);
				builder.setNegativeButton("OK Got it!", new PoemsCollectionDismissListener(this));
				builder.create();
				builder.show();

			}
			
			// The notification NotificationService fetched is shown once, with its saved icon when
			// it has one and a button that opens its link when it has one.
			if (sp.getBoolean("isnotification", false)) {
				// The flag is cleared before showing, so a notification is displayed on one launch
				// only.
				sp.edit().putBoolean("isnotification", false).commit();
				AlertDialog.Builder noteDialog = new AlertDialog.Builder(this);
				noteDialog.setTitle("Notification");
				noteDialog.setMessage(sp.getString("note", ""));
				File icon = new File(Environment.getExternalStorageDirectory() + "/saved_images/Image888.png");
				// The icon is applied only when an icon link was stored (not the "..." default)
				// and the image file exists on external storage.
				if (!sp.getString("icon_link", "...").equals("...") && icon.exists()) {
					noteDialog.setIcon(Drawable.createFromPath(icon.getPath()));
				}
				String link = sp.getString("link", "");
				if (link.length() > 0) {
					noteDialog.setPositiveButton("Open", new PoemsCollectionNotificationListener(this, link));
				}
				noteDialog.setNegativeButton("OK", new PoemsCollectionOkListener(this));
				noteDialog.show();
			}

			try {
				// Registration failures are swallowed so the rest of startup still runs.
				AppUtils.registerActivity(appContext,this);
			} catch (Exception e) {}

			boolean networkAvailable = AppUtils
					.isNetworkAvailable(appContext);
			if (networkAvailable) {
				
				// The log service starts by default, because the preference defaults to true; it
				// is skipped only when the key is explicitly false.
				if(sp.getBoolean(PreferenceKeys.userLogKey, true)){
					Intent intent = new Intent(this, UserLogService.class);
					startService(intent);
				}
				
				
				
				// Service scheduling and the rate prompt run only once firstTimeKey holds "2";
				// with the default "1", none of this block runs.
				if (sp.getString(PreferenceKeys.firstTimeKey, "1").equals("2")) {

					// "First" marks that no update time was saved yet, so the service starts
					// immediately.
					String timeLast = sp.getString(PreferenceKeys.updateTimeKey, "First");
					if (timeLast.equals("First")) {
						Intent intent = new Intent(this,PoemsAndPicturesService.class);
						startService(intent);
					} else {
						Calendar calendar = Calendar.getInstance();
						Date lastSavedTime = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss").parse(timeLast);
						// The service starts only once the saved moment lies before the current
						// time; a saved time still in the future defers it to a later launch.
						if (lastSavedTime.getTime() < calendar
								.getTimeInMillis()) {

							Intent intent = new Intent(this,PoemsAndPicturesService.class);
							startService(intent);
						}

					}

					// Notification Service
					String notificationTime = sp.getString(PreferenceKeys.notifyTimeKey, "First");
					// Same scheduling rule as the update service, using its own stored time.
					if (notificationTime.equals("First")) {
						Intent notificationService = new Intent(this,NotificationService.class);
						startService(notificationService);
					} else {
						Calendar calendar1 = Calendar.getInstance();
						Date lastNotfyTime = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss").parse(notificationTime);
						if (lastNotfyTime.getTime() < calendar1
								.getTimeInMillis()) {
							Intent notificationService = new Intent(this,NotificationService.class);
							startService(notificationService);
						}
					}

					// Defaults to false, so the prompt shows on the first qualifying launch. The
					// flag is committed before showing so it never repeats.
					boolean rateMyApp = sp.getBoolean(PreferenceKeys.rateDialogKey, false);
					if (!rateMyApp) {
						sp.edit().putBoolean(PreferenceKeys.rateDialogKey, true).commit();
						rateDialog = new Dialog(this);
						rateDialog.setContentView(R.layout.ratedialog);
						rateDialog.setTitle("Please Rate Us");
						Button rateMyAppButton = (Button) rateDialog.findViewById(R.id.btn_rate_dialog);
						// The dialog's buttons use this activity as listener, so their clicks land
						// in the rate and no-thanks cases of onClick.
						rateMyAppButton.setOnClickListener(this);
						Button cancelRateButton = (Button) rateDialog.findViewById(R.id.btn_nothanks_dialog);
						cancelRateButton.setOnClickListener(this);
						rateDialog.show();
					}
				}
			}

			final LinearLayout admob = (LinearLayout) findViewById(R.id.ad_mainmenu);
			// The banner is placed into the main menu's ad container.
			adManager.loadBanner(admob,this);
			
		} catch (Exception ex) {
			AppUtils.logError("PoemsCollectionActivity - onCreate\n" +ex.getLocalizedMessage() ,getApplication().getApplicationContext(),ex,"PoemsCollectionActivity");
			return;
		}try {
			adManager.loadInterstitial(this); 
		} catch (Exception e) {}
	}

	@Override
	protected void onDestroy() {
		try {
			// The adView is destroyed and the manager dropped only when a banner view exists.
			// super.onDestroy runs in either case unless an earlier call throws.
			if(adManager.getAdView()!=null){
				adManager.getAdView().destroy();
				adManager=null;
			}
			
			super.onDestroy();
		} catch (Exception e) {
			AppUtils.logError("PoemsCollectionActivity - onDestroy \n" + e.getLocalizedMessage(), appContext,e,"HiddenCategoriesActivity");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and consumes the event. If finish throws, the error is logged
		// and the key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				return true;
			} catch (Exception e) {
				AppUtils.logError("PoemsCollectionActivity - onKeyDown\n" +e.getLocalizedMessage() ,getApplication().getApplicationContext(),e,"PoemsCollectionActivity");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		try {

			// The framework's onStart runs before tracking starts for this activity.
			super.onStart();
			
			AppUtils.startTracking(this, this);
		} catch (Exception e) {
			AppUtils.logError("PoemsCollectionActivity - onStart\n" +e.getLocalizedMessage() ,getApplication().getApplicationContext(),e,"PoemsCollectionActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			// The framework's onStop runs first, before the following call.
			super.onStop();
			com.google.analytics.tracking.android.p.a(this).a();
		} catch (Exception e) {
			AppUtils.logError("PoemsCollectionActivity - onStop\n" +e.getLocalizedMessage() ,getApplication().getApplicationContext(),e,"PoemsCollectionActivity");
		}
	}

}
