/*
 * Runs the app's settings screen. It inflates the preference hierarchy, looks up each preference
 * by key, and registers this activity as the click listener for most of them. Summaries and titles
 * are then set from stored values, the poem database and the Facebook session. Clicks go to
 * onPreferenceClick, which dispatches on the preference key to update a summary, open a dialog,
 * send an intent or start a service. The preference fields are filled only in onCreate, so
 * onPreferenceClick relies on onCreate having run first; both read the default SharedPreferences.
 */
package best.poems.free.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.FacebookPoster;
import best.poems.free.Utilities.HelpTexts;
import best.poems.free.Utilities.MarketLinks;
import best.poems.free.Utilities.PictureService;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.free.Utilities.PreferenceStrings;
import best.poems.free.Utilities.PrefKeys;
import best.poems.free.Utilities.SMSService;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.Utilities.SpeechMessages;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

import com.google.analytics.tracking.android.p;
import com.twitter.ezeesms.android.LoginActivity;

import java.util.List;

public class SettingsActivity extends PreferenceActivity implements OnPreferenceClickListener {
	
	/**
	 * Preference handles assigned once in onCreate by key lookup and read again in
	 * onPreferenceClick to update summaries, titles and enabled state.
	 */
	CheckBoxPreference appUpdatePref;
	CheckBoxPreference autoUpdatePref;
	CheckBoxPreference networkPref;
	EditTextPreference totalPoemsPref;
	Preference emailPref;
	Preference ratePref;
	Preference aboutPref;
	Preference fontPref;
	Preference feedbackPref;
	Preference defaultSettingsPref;
	Preference facebookPref;
	Preference twitterPref;
	Preference moreAppsPref;
	Preference whatsNewPref;
	Preference instructionsPref;
	Preference smsPref;
	Preference picturePref;
	Preference ttsPref;
	Preference ttsDependentPref;
	Preference ttsWebPref;
	/**
	 * Application context rather than the activity, used for toast messages, the network check and
	 * FacebookPoster.
	 */
	Context appContext;
	ProgressDialog progressDialog;
	
	/**
	 * Only the result pair requestCode 999 with resultCode 1111 is acted on; every other result is
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	
		// result of the Twitter login screen
		if(requestCode==999 && resultCode==1111) {
			// Any exception while updating the preference is printed and swallowed, so a failed
			// update never crashes the result callback.
			try {
				twitterPref.setSummary(ShareMessages.twitterLogoutPrompt);
				twitterPref.setTitle("Logout (Twitter)");
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
		}
		
	}



	/** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup sits in one try, so a failure at any step is logged through
        // AppUtils.logError. The later steps are skipped and the screen keeps whatever was set up
        // before the failure, for example when a key is missing from the XML and findPreference
        // returns null.
        try {
	    	super.onCreate(savedInstanceState);
	        appContext=getApplication().getApplicationContext();
	        // Must run before any findPreference call, because those calls search the hierarchy
	        // this line inflates.
	        addPreferencesFromResource(R.xml.prefernces);
	        
	        // The cast requires that this key names a CheckBoxPreference in the XML; otherwise a
	        // ClassCastException goes to the catch below.
	        autoUpdatePref=(CheckBoxPreference) findPreference(PreferenceStrings.autoUpdateSmsKey);
	        autoUpdatePref.setOnPreferenceClickListener(this);
	        
	        appUpdatePref=(CheckBoxPreference) findPreference(PreferenceStrings.autoUpdateAppKey);
	        appUpdatePref.setOnPreferenceClickListener(this);
	        
	        networkPref=(CheckBoxPreference) findPreference(PreferenceStrings.networkKey);
	        networkPref.setOnPreferenceClickListener(this);
	        
	        // No click listener is set here; this preference only has its summary filled in below,
	        // and only when this is not the first run.
	        totalPoemsPref=(EditTextPreference) findPreference(PreferenceStrings.totalSmsKey);
	        
	        feedbackPref=  findPreference(PreferenceKeys.feedbackKey);
	        feedbackPref.setOnPreferenceClickListener(this);
	        
	        emailPref=  findPreference(PreferenceKeys.contactKey);
	        emailPref.setOnPreferenceClickListener(this);
	        
	        fontPref=  findPreference(PreferenceKeys.selectFontKey);
	        fontPref.setOnPreferenceClickListener(this);
	        
	        ratePref=  findPreference(PreferenceKeys.rateKey);
	        ratePref.setOnPreferenceClickListener(this);
	       
	        aboutPref=  findPreference(PreferenceKeys.aboutKey);
	        aboutPref.setOnPreferenceClickListener(this);
	        
	        facebookPref=  findPreference(PreferenceKeys.logoutKey);
	        facebookPref.setOnPreferenceClickListener(this);
	        
	        whatsNewPref=  findPreference(PreferenceKeys.whatsNewKey);
	        defaultSettingsPref=  findPreference(PreferenceKeys.defaultKey);
	        whatsNewPref.setOnPreferenceClickListener(this);
	        defaultSettingsPref.setOnPreferenceClickListener(this);
	        
	        // The text colour, background colour and size lists are stored as ints.
	        SettingsIntValueListener intValueListener = new SettingsIntValueListener(this);
	        findPreference(PrefKeys.colorKey).setOnPreferenceChangeListener(intValueListener);
	        findPreference(PrefKeys.bgColorKey).setOnPreferenceChangeListener(intValueListener);
	        findPreference(PrefKeys.textSizeKey).setOnPreferenceChangeListener(intValueListener);
	        
	        instructionsPref=  findPreference(PreferenceKeys.instructionsKey);
	        instructionsPref.setOnPreferenceClickListener(this);
	        
	        smsPref=  findPreference(PreferenceKeys.manualQuotesKey);
	        smsPref.setOnPreferenceClickListener(this);
	        
	        picturePref=  findPreference(PreferenceKeys.manualPictureQuotesKey);
	        picturePref.setOnPreferenceClickListener(this);
	        
	        moreAppsPref=  findPreference(PreferenceKeys.moreAppsKey);
	        moreAppsPref.setOnPreferenceClickListener(this);
	        
	        ttsPref=  findPreference(PreferenceKeys.ttsLangKey);
	        ttsPref.setOnPreferenceClickListener(this);
	        
	        ttsDependentPref=  findPreference(PreferenceKeys.selectLangKey);
	        ttsDependentPref.setOnPreferenceClickListener(this);
	        
	        ttsWebPref=  findPreference(PreferenceKeys.ttsWebKey);
	        ttsWebPref.setOnPreferenceClickListener(this);
	        
	        // Built once per activity: indeterminate and not cancelable, so the user cannot
	        // dismiss it with the back key while it is showing.
	        progressDialog = new ProgressDialog(this);
	        progressDialog.setIndeterminate(true);
	        progressDialog.setIcon(R.drawable.icon);
	        progressDialog.setTitle("Please Wait");
	        progressDialog.setMessage("Configuring for first time...");
	        progressDialog.setCancelable(false);
	        
	        SharedPreferences updatePrefs = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
	        // "First" is the fallback when no update time has been stored yet, and the summary
	        // then leaves out the time line.
	        String updateTime = updatePrefs.getString(PreferenceKeys.updateTimeKey, "First");
				
	        // A checked box shows the disable summary, with the stored time appended when one
	        // exists. For example, a stored "08:00" gives the disable summary plus "\nNext update
	        // time: 08:00". onPreferenceClick repeats this rule, so keep both in step.
	        if(autoUpdatePref.isChecked()) {
	        	if(updateTime.equals("First")) {
	        		autoUpdatePref.setSummary(PreferenceStrings.autoUpdateDisableSummary);
				} else {
	                autoUpdatePref.setSummary(PreferenceStrings.autoUpdateDisableSummary+"\nNext update time: "+updateTime);
				}
	        } else {
	        	 autoUpdatePref.setSummary(PreferenceStrings.autoUpdateEnableSummary);
	        } 
	        
	        if(appUpdatePref.isChecked()) {
	        	 appUpdatePref.setSummary(PreferenceStrings.appUpdateDisableSummary);
	        } else {
	        	 appUpdatePref.setSummary(PreferenceStrings.appUpdateEnableSummary);
	        } 
	        
	        // A missing key counts as "1", so a fresh install runs SettingsFirstTimeTask. The flag
	        // is committed as "2" straight after the task is started, not when it finishes, so
	        // every later onCreate takes the else branch even if the task failed.
	        if(updatePrefs.getString(PreferenceKeys.firstTimeKey, "1").equals("1")) {
	           new SettingsFirstTimeTask(this).execute(new Object[]{null});
	           updatePrefs.edit().putString(PreferenceKeys.firstTimeKey, "2").commit();
	        }  else {
	        
    		   // Counts the poems in the database each time the screen opens after the first run
    		   // and shows the number after the label.
    		   CategoryDbHelper smsDb=new CategoryDbHelper(getApplication().getApplicationContext());
    		   totalPoemsPref.setSummary(SyncMessages.totalPoemsLabel+String.valueOf(smsDb.getPoemCount()));
	        }
	        
	        // restoreSession comes before isLoggedIn so the check sees any saved session. The
	        // title then names the action a click will take: Logout when logged in, Login
	        // otherwise.
	        FacebookPoster fbPoster = new FacebookPoster(appContext, SettingsActivity.this);
	        
	        fbPoster.restoreSession();
	        if(fbPoster.isLoggedIn()) {
	        	facebookPref.setSummary(FacebookMessages.fbLogoutPrompt);
	        	facebookPref.setTitle("Logout (Facebook)");
	        } else {
	        	facebookPref.setSummary(FacebookMessages.fbLoginPrompt);
	        	facebookPref.setTitle("Login (Facebook)");
	        }
	        
	        // The screen holds no Twitter preference, so twitterPref stays null and is skipped.
	        if(twitterPref != null) {
	        	if(LoginActivity.isLoggedIn(appContext)) {
	        		twitterPref.setSummary(ShareMessages.twitterLogoutPrompt);
	        		twitterPref.setTitle("Logout (Twitter)");
	        	} else {
	        		twitterPref.setSummary(ShareMessages.twitterLoginPrompt);
	        		twitterPref.setTitle("Login (Twitter)");
	        	}
	        }
	        
	        // The stored ttsWebKey flag, false when absent, decides whether the language selector
	        // can be used. The same rule is applied when the checkbox is clicked.
	        if(updatePrefs.getBoolean(PreferenceKeys.ttsWebKey, false)) {
	        	ttsDependentPref.setEnabled(true);
	        } else {
	        	ttsDependentPref.setEnabled(false);
	        }
	        
        } catch(Exception e) {
        	AppUtils.logError("SettingsActivity - onCreate\n"+e.getLocalizedMessage(),getApplication().getApplicationContext(), e,"SettingsActivity");
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			
			// Back finishes the activity and returns true to consume the event; every other key
			// falls through to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				finish();
		        return true;
				
			}
			
		} catch(Exception e) {
			AppUtils.logError("SettingsActivity - onKeyDown\n"+e.getLocalizedMessage(),getApplication().getApplicationContext(), e,"SettingsActivity");
		}
		
		return super.onKeyDown(keyCode, event);
	  
	}

	/**
	 * Chooses a branch by comparing the clicked key with each known key in turn, and the first
	 * match wins. A preference with a null key throws here and is logged by the catch. The method
	 * returns true on every path, so the click always counts as handled.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		try {
			SharedPreferences updatePrefs = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
			String updateTime = updatePrefs.getString(PreferenceKeys.updateTimeKey, "First");
			
			// The platform toggles a CheckBoxPreference before calling this listener, so isChecked
			// already gives the new state when the summary is rebuilt.
			if (preference.getKey().equals(PreferenceStrings.autoUpdateSmsKey)) {
				
				if(autoUpdatePref.isChecked()) {
		        	if(updateTime.equals("First")) {
		        		autoUpdatePref.setSummary(PreferenceStrings.autoUpdateDisableSummary);
					} else {
		                autoUpdatePref.setSummary(PreferenceStrings.autoUpdateDisableSummary+"\nNext update time: "+updateTime);
					}
		        } else {
		        	 autoUpdatePref.setSummary(PreferenceStrings.autoUpdateEnableSummary);
		        } 
				
			} else if (preference.getKey().equals(PreferenceStrings.autoUpdateAppKey)) {
			        if(appUpdatePref.isChecked()) {
			        	 appUpdatePref.setSummary(PreferenceStrings.appUpdateDisableSummary);
			        } else {
			        	 appUpdatePref.setSummary(PreferenceStrings.appUpdateEnableSummary);
			        } 
			} else if (preference.getKey().equals(PreferenceKeys.feedbackKey)) {
				 
				 // Started by an action string, so it resolves only if some activity declares that
				 // action. If none does, startActivity throws and the outer catch logs it.
				 Intent feedbackIntent = new Intent("best.poems.free.Activities.FeedBackActivity");
				 startActivity(feedbackIntent);
				
			} else if (preference.getKey().equals(PreferenceKeys.defaultKey)) {
				
			    // Yes goes to SettingsDefaultsListener with these preferences and No to
			    // SettingsCancelDialogListener. Because setCancelable(false) is set, back cannot
			    // close the dialog.
			    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingsActivity.this);
				builder.setTitle("Default Settings");

				builder.setMessage("Are you sure to set default settings!")
				.setCancelable(false)
				.setPositiveButton("Yes",new SettingsDefaultsListener(SettingsActivity.this, prefs))
				.setNegativeButton("No",new SettingsCancelDialogListener(SettingsActivity.this));
				builder.create().show();	
			} else if (preference.getKey().equals(PreferenceKeys.contactKey)) {
		    
				try {
					
					Intent intent;
					intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_EMAIL,new String[] { "support@poems.example" });
					intent.putExtra(Intent.EXTRA_SUBJECT,AppConfig.emailSubject);
					intent.setType("text/plain");

					// Lists the activities that accept a text/plain ACTION_SEND and looks for one
					// whose class name contains "mail", ignoring case.
					List<ResolveInfo> resInfos = getPackageManager()
							.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

					ResolveInfo emailInfo = null;

					// The loop does not break, so the last match wins. With two mail activities
					// listed, the second is used.
					for (ResolveInfo res : resInfos) {
						if (res.activityInfo.name.toLowerCase().contains("mail")) {
							emailInfo = res;
						}
					}

					// With a match, the intent is aimed straight at that activity. With none, a
					// chooser lets the user pick an app.
					if (emailInfo != null) {
						intent.setClassName(emailInfo.activityInfo.packageName,
								emailInfo.activityInfo.name);
						startActivity(intent);
					} else {
						startActivity(Intent.createChooser(intent,
								AppConfig.emailSendTitle));
					}
					// Returns early with true after the send starts; the result is the same as the
					// common return at the end.
					return true;
				} catch (Exception excep) {

					// If the targeted launch throws, the intent is rebuilt without a target and
					// sent through a chooser. A failure here is not caught locally and reaches the
					// outer catch.
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { "support@poems.example" });
					intent.putExtra(Intent.EXTRA_SUBJECT,
							AppConfig.emailSubject);
					intent.setType("text/plain");
					startActivity(Intent.createChooser(intent,
							AppConfig.emailSendTitle));
				}

			} else if (preference.getKey().equals(PreferenceKeys.rateKey)) {
				
				// ACTION_VIEW on the market URL opens whatever app handles that link.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(MarketLinks.freeQuotesMarketUrl));
				startActivity(intent);

			} else if (preference.getKey().equals(PreferenceKeys.aboutKey)) {
				
                LayoutInflater factory = LayoutInflater.from(SettingsActivity.this);
				
				// Inflated with no parent because the view is handed to the dialog through
				// setView.
				final View textEntryView = factory.inflate(R.layout.aboutus, null);
				
				final AlertDialog.Builder alert = new AlertDialog.Builder(SettingsActivity.this);  
				alert.setIcon(R.drawable.icon);
				alert.setTitle("About Us");
				alert.setView(textEntryView);
				alert.setNegativeButton("OK",new SettingsCloseListener(SettingsActivity.this));
				alert.create();
				alert.show();
				
			}else if (preference.getKey().equals(PreferenceKeys.selectFontKey)) {
		    
				// Marks that a font was chosen: TextViewStyler loads the asset font only while "def" is 1.
				updatePrefs.edit().putInt("def", 1).commit();
			}else if (preference.getKey().equals(PreferenceKeys.logoutKey)) {
				
				// A login or logout is tried only when the network is up; otherwise the
				// no-internet message is shown. The session is restored first, so the toggle goes
				// the same way as the title set in onCreate.
				if(AppUtils.isNetworkAvailable(appContext)) {
					FacebookPoster fbPoster = new FacebookPoster(appContext, SettingsActivity.this);
					fbPoster.restoreSession();
					
					if(fbPoster.isLoggedIn()) {
					    fbPoster.logout(facebookPref);
						AppUtils.showMessage(appContext, FacebookMessages.fbLogoutSuccess);
					} else {
						fbPoster.login(facebookPref);
					}
				} else {
					AppUtils.showMessage(appContext, ConnectionMessages.noInternet);
				}
				
			} else if (preference.getKey().equals(PreferenceKeys.moreAppsKey)) {
				
				 Intent moreIntent = new Intent("best.poems.free.Activities.MoreAppsActivity");
				 startActivity(moreIntent);
				
			} else if (preference.getKey().equals(PreferenceKeys.whatsNewKey)) {
				
				 String changesText = HelpTexts.versionHistory;
				 
				 // The text view is built in code: web URLs become links, and the text is blue on
				 // white with 10 px of side padding.
				 TextView text = new TextView(this);
			     text.setAutoLinkMask(Linkify.WEB_URLS);
				 text.setText(changesText);
				 text.setPadding(10, 0, 10, 0);
				 text.setTextSize(17);
				 text.setTextColor(ColorStateList.valueOf(Color.parseColor("#4372AA")));
				 text.setBackgroundColor(Color.WHITE);
				 
				 AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				 alertDialog.setButton("OK", new SettingsDismissListener(SettingsActivity.this));
				 alertDialog.setIcon(R.drawable.icon);
				 alertDialog.setTitle("Whats New !!!");
				 alertDialog.setView(text);
				 alertDialog.show();	 
				
			}else if (preference.getKey().equals(PreferenceKeys.instructionsKey)) {
			    
                LayoutInflater factory = LayoutInflater.from(SettingsActivity.this);
				
				final View textEntryView = factory.inflate(R.layout.instruction, null);
				
				final AlertDialog.Builder alert = new AlertDialog.Builder(SettingsActivity.this);  
				alert.setIcon(R.drawable.icon);
				alert.setTitle("Instructions");
				alert.setView(textEntryView);
				alert.setNegativeButton("OK Got it!",new SettingsIgnoreListener(SettingsActivity.this));
				alert.create();
				alert.show();
				
			} else if(preference.getKey().equals(PreferenceKeys.manualQuotesKey)) {
			
				// The SMSService is started only with a network connection. The activity then
				// finishes, so the user goes back to the previous screen while the request runs.
				if(AppUtils.isNetworkAvailable(appContext)) {
					Intent smsServiceIntent = new Intent(SettingsActivity.this, SMSService.class);
					startService(smsServiceIntent);
					AppUtils.showMessage(appContext, SyncMessages.poemRequestSent);
					finish();
				} else {
					AppUtils.showMessage(appContext, ConnectionMessages.noInternet);
				}
				
			} else if(preference.getKey().equals(PreferenceKeys.manualPictureQuotesKey)) {
				
				// Works the same way as the manual poem request, but starts PictureService
				// instead.
				if(AppUtils.isNetworkAvailable(appContext)) {
					Intent pictureServiceIntent = new Intent(SettingsActivity.this, PictureService.class);
					startService(pictureServiceIntent);
					AppUtils.showMessage(appContext, SyncMessages.pictureRequestSent);
					finish();
				} else {
					AppUtils.showMessage(appContext, ConnectionMessages.noInternet);
				}
				
            } else if(preference.getKey().equals(PreferenceKeys.ttsLangKey)) {
            	
            	try {
					// An explicit component in the system settings package. Where that activity
					// does not exist, startActivity throws and the catch shows the unsupported
					// message instead.
					ComponentName cn = new ComponentName("com.android.settings","com.android.settings.TextToSpeechSettings");

					Intent i=new Intent();
					i.addCategory(Intent.CATEGORY_LAUNCHER);
					i.setComponent(cn);
					// FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task instead of
					// this app's back stack.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} catch (Exception e) {
					AppUtils.showMessage(appContext,SpeechMessages.settingsUnsupported);
				}
            	
            } else if(preference.getKey().equals(PreferenceKeys.ttsWebKey)) {
            	
            	// The cast relies on this key naming a CheckBoxPreference. The language selector
            	// follows the new checked state, by the same rule as in onCreate.
            	if(((CheckBoxPreference)preference).isChecked()) {
            		ttsDependentPref.setEnabled(true);
            	} else {
            		ttsDependentPref.setEnabled(false);
            	}
            	
            }

		} catch (Exception e) {
			AppUtils.logError("SettingsActivity - onPreferenceClick\n"+e.getLocalizedMessage(),getApplication().getApplicationContext(), e,"SettingsActivity");
		}
		return true;
	}
	
	
	
	@Override
	protected void onStart() {
		// super.onStart() runs first, then tracking starts; a failure in either is logged, not
		// thrown.
		try {
			super.onStart();
			AppUtils.startTracking(this, SettingsActivity.this);
		} catch(Exception e) {
			AppUtils.logError("SettingsActivity - onStart\n"+e.getLocalizedMessage(),getApplication().getApplicationContext(), e,"SettingsActivity");
		}
		
    }
	
	@Override
	protected void onStop() {
		try {
			// super.onStop() runs before the call below, and any exception from either is logged
			// rather than passed on.
			super.onStop();
			p.a(this).a();
		} catch(Exception e) {
			AppUtils.logError("SettingsActivity - onStop\n"+e.getLocalizedMessage(),getApplication().getApplicationContext(), e,"SettingsActivity");
		}
    }
	
   	
}
