/*
 * Robolectric tests for the main menu screen. They cover the dialogs shown on first and later
 * runs, the rate dialog's dependence on the "firsttime" preference and on the network, the buttons
 * that open other apps or their market pages, and the buttons that open the app's own screens.
 * Each test builds the menu with setup(), which runs create, start and resume, and reads started
 * intents from the activity's shadow. ShadowDialog's list of shown dialogs keeps growing across
 * every activity built in one test, so dialog counts are running totals.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.MarketLinks;

import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PoemsCollectionActivityTest {

	@Test
	public void firstRunDialogsShowOnce() {
		// A first launch with empty preferences shows two dialogs; because the shown-dialog list
		// is cumulative, the count staying at 2 after the second launch proves that launch showed
		// none.
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rateDialogOnceOnALaterRunWithANetworkOpensTheMarket() {
		// Storing "2" under "firsttime" before the menu is built makes this launch behave as a
		// later run, which is when the rate dialog can appear.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("firsttime", "2").commit();
		Activity menu = PoemsFixture.menu();
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.btn_rate_dialog).performClick();
		// Rate starts an intent whose data is the free quotes market URL, and it also dismisses
		// the dialog.
		assertEquals(MarketLinks.freeQuotesMarketUrl, shadowOf(menu).getNextStartedActivity().getDataString());
		assertFalse(rate.isShowing());
		PoemsFixture.menu();
		// The running total of 3 after the second launch pins how many dialogs both launches
		// showed together, with the rate dialog not repeated.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rateDialogWaitsForANetworkAndNoThanksOnlyClosesIt() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("firsttime", "2").commit();
		PoemsFixture.offline();
		PoemsFixture.menu();
		// With no active network, the later-run launch shows only two dialogs and holds back the
		// rate dialog.
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network on the shadow connectivity manager lets the next launch show
		// the rate dialog.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
		Activity menu = PoemsFixture.menu();
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.btn_nothanks_dialog).performClick();
		assertFalse(rate.isShowing());
		// A null next intent proves that No thanks only dismissed the dialog and started nothing.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void otherAppButtonsOpenTheAppOrElseItsMarketPage() {
		// Marking the package installed and registering a launcher ResolveInfo for it lets the
		// jokes button find a launch intent, so it starts the app's own activity instead of a
		// market page.
		PoemsFixture.install(AppConfig.jokesPackage);
		ResolveInfo jokes = new ResolveInfo();
		jokes.activityInfo = new ActivityInfo();
		jokes.activityInfo.packageName = AppConfig.jokesPackage;
		jokes.activityInfo.name = "jokes.Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(AppConfig.jokesPackage), jokes);
		Activity menu = PoemsFixture.menu();

		menu.findViewById(R.id.btn_jokes).performClick();
		assertEquals("jokes.Main", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// These apps are not installed, so each button should fall back to an ACTION_VIEW intent
		// carrying the listed URL.
		Object[][] markets = {
				{ R.id.btn_ezeesms, MarketLinks.ezeeSmsMarketUrl },
				{ R.id.btn_Poems_quotes, MarketLinks.quotesSayingsMarketUrl },
				{ R.id.btn_Poems_games, "http://ad2games.com/widgets/YOUR_WIDGET_ID/4/" } };
		// getNextStartedActivity removes the intent it returns, so each click is checked against
		// only its own intent.
		for (Object[] button : markets) {
			menu.findViewById((Integer) button[0]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(button[1], started.getDataString());
		}
	}

	@Test
	public void eachButtonStartsTheActivityTheManifestResolves() {
		PoemsCollectionActivity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
		// Maps each menu button to the class its intent must resolve to; btn_Poems_rating maps to
		// SearchPoemsActivity as the table stands.
		Object[][] buttons = {
				{ R.id.btn_Categories, CategoriesActivity.class },
				{ R.id.btn_Latest_Poems, LatestPoemsActivity.class },
				{ R.id.btn_favorite, FavoritePoemsActivity.class },
				{ R.id.btn_Poets, PoetsActivity.class },
				{ R.id.btn_Poems_fbshared, SharedPoemsActivity.class },
				{ R.id.btn_Poems_moreapps, MoreAppsActivity.class },
				{ R.id.btn_Poems_rating, SearchPoemsActivity.class },
				{ R.id.btn_Settings, SettingsActivity.class },
				{ R.id.btn_Poems_pictures, PicturePoemsCategoriesActivity.class },
				{ R.id.btn_top_rated, TopRatedPoemsActivity.class } };
		for (Object[] button : buttons) {
			menu.findViewById((Integer) button[0]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			// The failure message names the expected class when a button starts nothing.
			assertNotNull(((Class<?>) button[1]).getSimpleName(), started);
			// Resolving through the package manager checks the manifest mapping, so an intent that
			// names only an action also passes if the manifest routes it correctly.
			ResolveInfo resolved = menu.getPackageManager().resolveActivity(started, 0);
			assertEquals(((Class<?>) button[1]).getName(), resolved.activityInfo.name);
		}
	}
}
