/*
 * Tests for the settings screen, opened with the intent the main menu's Settings button starts,
 * and for the other screens that reach it. They check summaries built from preferences and the
 * poem database, style choices and how they show in the reader and the shared list, dialogs and
 * links, the contact mail flow, and the speech options. click() goes through the preference's row
 * in the settings list, so the preference's own click handling runs, then idles the main looper.
 * openReader, tap and waitFor come from PoemListenTest.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemListenTest.openReader;
import static best.poems.free.Activities.PoemListenTest.tap;
import static best.poems.free.Activities.PoemListenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.PreferenceStrings;
import best.poems.free.Utilities.SpeechMessages;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	static SharedPreferences prefs() {
		// This is the default preference store that the screens read and write.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Opens Settings with the intent the main menu's Settings button starts. */
	static SettingsActivity openSettings() {
		PoemsCollectionActivity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
		menu.findViewById(R.id.btn_Settings).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	/** Clicks the preference's row in the settings list. */
	static void click(SettingsActivity settings, String key) {
		Preference pref = settings.findPreference(key);
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched by identity with the Preference object; a key with no row clicks
			// nothing and raises no error.
			if (adapter.getItem(i) == pref) {
				list.performItemClick(null, i, adapter.getItemId(i));
			}
		}
		// Idling delivers the dialogs and handlers posted by the click before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsOpenWithSummariesAndCountActivePoems() {
		// Three poems with one then deactivated leave two active, so the total summary ends in
		// "2".
		PoemListenTest.insertPoems("One", "Two", "Three");
		new CategoryDbHelper(RuntimeEnvironment.getApplication()).deactivatePoem(1);
		// The stored update time is echoed in the auto-update summary after the summary text and a
		// newline.
		prefs().edit().putString("updatetime", "2030-01-01 10:00:00").commit();

		SettingsActivity settings = openSettings();
		// The progress dialog is shown while the active poems are counted and is dismissed once
		// the summary arrives.
		assertTrue(ShadowDialog.getShownDialogs().contains(settings.progressDialog));
		Preference total = settings.findPreference("totalsms");
		waitFor(() -> total.getSummary() != null);
		assertEquals(SyncMessages.totalPoemsLabel + "2", total.getSummary());
		assertFalse(settings.progressDialog.isShowing());
		// Opening Settings a second time shows the same count.
		assertEquals(SyncMessages.totalPoemsLabel + "2", openSettings().findPreference("totalsms").getSummary());

		Preference autoUpdate = settings.findPreference("autoupdatesms");
		assertEquals(PreferenceStrings.autoUpdateDisableSummary + "\nNext update time: 2030-01-01 10:00:00",
				autoUpdate.getSummary());
		// The click turns the stored value off and switches the summary to the other text.
		click(settings, "autoupdatesms");
		assertEquals(PreferenceStrings.autoUpdateEnableSummary, autoUpdate.getSummary());
		assertFalse(prefs().getBoolean("autoupdatesms", true));
		// Two clicks toggle the app-update option there and back, and each click swaps its
		// summary.
		click(settings, "autoupdateapp");
		assertEquals(PreferenceStrings.appUpdateEnableSummary, settings.findPreference("autoupdateapp").getSummary());
		click(settings, "autoupdateapp");
		assertEquals(PreferenceStrings.appUpdateDisableSummary, settings.findPreference("autoupdateapp").getSummary());
	}

	@Test
	public void theOtherScreensMenusOpenSettings() {
		// Each screen pairs with its own options item id for Settings.
		Object[][] menus = { { CategoriesActivity.class, R.id.itm_setting },
				{ PoetsActivity.class, R.id.itm_setting_auth },
				{ PicturePoemsCategoriesActivity.class, R.id.itm_setting_pic } };
		for (Object[] menu : menus) {
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<? extends Activity>) menu[0]).setup().get();
			// clickMenuItem goes through the screen's options-item handling, as a user's menu
			// choice would.
			shadowOf(screen).clickMenuItem((Integer) menu[1]);
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(SettingsActivity.class.getName(),
					screen.getPackageManager().resolveActivity(started, 0).activityInfo.name);
		}
		PoemActivity reader = openReader("One");
		shadowOf(reader).clickMenuItem(R.id.itm_setting_msgs);
		// The reader starts Settings for a result, and its request code is pinned here.
		assertEquals(777, shadowOf(reader).getNextStartedActivityForResult().requestCode);
	}

	/** Picks the list preference's entry at the index in its dialog. */
	static void choose(SettingsActivity settings, String key, int index) {
		// The list preference opens a dialog, and the entry is clicked there by its index.
		click(settings, key);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customizeViewShowsTheChosenStyleAndDefaultsResetItOnlyOnConfirm() {
		PoemActivity reader = openReader("One");
		shadowOf(reader).clickMenuItem(R.id.msgs_customize_view);
		Intent customize = shadowOf(reader).getNextStartedActivityForResult().intent;
		// A copy of the intent goes to Settings, so the original still matches the intent the
		// reader started when it is passed to receiveResult.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(customize)).setup().get();
		choose(settings, "color", 1);
		choose(settings, "bgcolor", 2);
		choose(settings, "size", 3);
		choose(settings, "style", 1);
		// Even a cancelled result makes the reader reapply its style from the preferences, as the
		// asserts that follow show.
		shadowOf(reader).receiveResult(customize, Activity.RESULT_CANCELED, null);
		TextView poem = reader.poemTextView;
		assertEquals(0xFF000080, poem.getCurrentTextColor());
		assertEquals(0xFFDDEEFF, ((ColorDrawable) poem.getBackground()).getColor());
		assertEquals(27f, poem.getTextSize(), 0.01f);
		assertEquals(Typeface.BOLD, poem.getTypeface().getStyle());
		// Reopened with the ints stored, the lists still load.
		assertEquals("Text colour", Robolectric.buildActivity(SettingsActivity.class).setup().get()
				.findPreference("color").getTitle());

		// Declining the defaults dialog with the negative button leaves the stored colour
		// unchanged.
		click(settings, "default");
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(0xFF000080, prefs().getInt("color", 0));

		click(settings, "default");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to set default settings!", shadowOf(confirm).getMessage());
		// Confirming shows a toast and resets the stored font to its default asset.
		tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("Done default settings!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("MICROSS.TTF", prefs().getString("list_selectfont", null));

		click(settings, "list_selectfont");
		shadowOf(reader).receiveResult(customize, Activity.RESULT_CANCELED, null);
		// After the reset, the reader shows the default colours and size, and the default font in
		// italic style.
		assertEquals(-16777216, poem.getCurrentTextColor());
		assertEquals(-65820, ((ColorDrawable) poem.getBackground()).getColor());
		assertEquals(19f, poem.getTextSize(), 0.01f);
		Typeface font = Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "MICROSS.TTF");
		assertEquals(Typeface.create(font, Typeface.ITALIC), poem.getTypeface());

		// Marking poem 1 shared gives the shared-poems list a row, whose background and typeface
		// must match the reader's.
		new CategoryDbHelper(RuntimeEnvironment.getApplication()).markPoemShared(1);
		ListView shared = Robolectric.buildActivity(SharedPoemsActivity.class).setup().get().getListView();
		waitFor(() -> shared.getChildCount() > 0);
		TextView row = shared.getChildAt(0).findViewById(R.id.txt_msg_shared);
		assertEquals(-65820, ((ColorDrawable) row.getBackground()).getColor());
		assertEquals(poem.getTypeface(), row.getTypeface());
	}

	@Test
	public void dialogsAndLinksOpen() {
		SettingsActivity settings = openSettings();
		// Each row pairs a preference key with the title of the dialog it opens.
		String[][] dialogs = { { "about", "About Us" }, { "whatsnew", "Whats New !!!" },
				{ "instructions", "Instructions" } };
		for (String[] dialog : dialogs) {
			click(settings, dialog[0]);
			assertEquals(dialog[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}
		// Rate starts a market page for the app's own package.
		click(settings, "rate");
		assertEquals("market://details?id=best.poems.quotes.free",
				shadowOf(settings).getNextStartedActivity().getDataString());
		click(settings, "moreapps");
		assertEquals(MoreAppsActivity.class.getName(), settings.getPackageManager()
				.resolveActivity(shadowOf(settings).getNextStartedActivity(), 0).activityInfo.name);
		click(settings, "feedback");
		assertEquals(FeedBackActivity.class.getName(), settings.getPackageManager()
				.resolveActivity(shadowOf(settings).getNextStartedActivity(), 0).activityInfo.name);
		// tts_lang starts the system text-to-speech settings by its component name.
		click(settings, "tts_lang");
		assertEquals("com.android.settings.TextToSpeechSettings",
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ttsSettingsThatCannotOpenShowTheirMessage() {
		SettingsActivity settings = openSettings();
		// With checkActivities on, starting an activity that nothing resolves throws
		// ActivityNotFoundException, so the speech settings cannot open and their message is
		// toasted.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(settings, "tts_lang");
		assertEquals(SpeechMessages.settingsUnsupported, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactStartsOneMailWithAddressAndSubject() throws Exception {
		SettingsActivity settings = openSettings();
		click(settings, "contact");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		// With no mail app registered, contact starts a single chooser that wraps the plain-text
		// send intent, as the null second intent shows.
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(AppConfig.emailSendTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", mail.getType());
		assertEquals("support@poems.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(AppConfig.emailSubject, mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// Once an activity with an ACTION_SEND text/plain filter is registered, contact starts
		// that app directly and skips the chooser.
		ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.ComposeMailActivity");
		shadowOf(settings.getPackageManager()).addActivityIfNotPresent(mailApp);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(settings.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
		click(settings, "contact");
		mail = shadowOf(settings).getNextStartedActivity();
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals(mailApp, mail.getComponent());
		assertEquals("support@poems.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void webSpeechCheckboxSwitchesTheLanguageList() {
		SettingsActivity settings = openSettings();
		Preference languages = settings.findPreference("list_selectlang");
		// The language list stays disabled until the web speech checkbox is checked, and each
		// click toggles it.
		assertFalse(languages.isEnabled());
		click(settings, "chk_goolewebtts");
		assertTrue(languages.isEnabled());
		click(settings, "chk_goolewebtts");
		assertFalse(languages.isEnabled());
	}
}
