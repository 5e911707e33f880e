/*
 * Runs NotificationService against the WebService rule's server and checks what it stores in the
 * default preferences: the note, the link, the icon link, the last notification id, the time of
 * the next check and the downloaded icon file. With "firsttime" set to "2", building the main menu
 * starts the service; WebService.startedService picks up that intent and runService runs it. The
 * second test shows the main menu presenting the stored note once as a dialog, and the third runs
 * with the "network" setting on over Wi-Fi.
 */
package best.poems.free.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import best.poems.free.WebService;
import best.poems.free.Activities.PoemsCollectionActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	@Rule
	public WebService web = new WebService();

	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * The icon path that the first check is expected to fill and the second one is expected to
	 * leave alone.
	 */
	final File icon = new File(Environment.getExternalStorageDirectory(), "saved_images/Image888.png");

	@Test
	public void eachCheckStoresTheNotificationAfterTheLastIdWithItsIcon() throws Exception {
		prefs.edit().putString("firsttime", "2").commit();
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		WebService.runService(NotificationService.class, WebService.startedService(NotificationService.class));
		assertTrue(prefs.getBoolean("isnotification", false));
		assertEquals("New poems by Robert Frost are in", prefs.getString("note", ""));
		assertEquals("market://details?id=best.poems.quotes.free", prefs.getString("link", ""));
		assertEquals(web.server.url + "/images/red.png", prefs.getString("icon_link", ""));
		assertTrue(icon.length() > 0);
		// The first check fetches notification 1 and schedules the next check 24 hours ahead.
		assertEquals(1, prefs.getLong("notificationid", 0));
		WebService.assertHoursAhead(24, prefs.getString("notifytime", ""));

		// The next one has no icon ("..."): nothing is downloaded.
		icon.delete();
		// Later checks are started with an explicit intent, without the menu.
		WebService.runService(NotificationService.class, new Intent(app, NotificationService.class));
		assertEquals("Picture poems of hope and nature added", prefs.getString("note", ""));
		assertEquals("...", prefs.getString("icon_link", ""));
		assertFalse(icon.exists());
		// Each check takes the notification after the last stored id: 1, then 2.
		assertEquals(2, prefs.getLong("notificationid", 0));

		// Nothing newer: the next check is in 2 hours.
		WebService.runService(NotificationService.class, new Intent(app, NotificationService.class));
		// With nothing after id 2, the id stays the same and the next check comes 2 hours ahead.
		assertEquals(2, prefs.getLong("notificationid", 0));
		WebService.assertHoursAhead(2, prefs.getString("notifytime", ""));
	}

	@Test
	public void theMainMenuShowsTheFetchedNotificationOnceAndItsLinkOpens() throws Exception {
		prefs.edit().putString("firsttime", "2").commit();
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		WebService.runService(NotificationService.class, WebService.startedService(NotificationService.class));

		// A new menu shows the stored note as a dialog with its message and an icon.
		PoemsCollectionActivity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
		AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New poems by Robert Frost are in", shadowOf(note).getMessage());
		assertNotNull(((ImageView) note.findViewById(android.R.id.icon)).getDrawable());
		note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idled so that the work queued by the button click runs before the started activity is
		// read.
		ShadowLooper.idleMainLooper();
		Intent link = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("market://details?id=best.poems.quotes.free", link.getDataString());

		// A third menu shows no new dialog, so the latest dialog is still the first one.
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		assertSame(note, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void wifiOnlySettingFetchesOverWifi() throws Exception {
		prefs.edit().putBoolean("network", true).commit();
		// A connected Wi-Fi network with "network" set to true lets the fetch go ahead, and
		// notification 1 is stored.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		WebService.runService(NotificationService.class, new Intent(app, NotificationService.class));
		assertEquals(1, prefs.getLong("notificationid", 0));
	}
}
