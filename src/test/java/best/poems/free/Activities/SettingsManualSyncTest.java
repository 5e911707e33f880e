/*
 * Drives the two manual-sync preferences of SettingsActivity under Robolectric and checks what the
 * services they start do against the WebService rule's server. clickAndRun clicks each preference
 * in a fresh settings screen, checks the toast, checks that the screen finishes and that the
 * intended service was started, then builds each started service and waits until all of them have
 * stopped themselves. The first test runs two rounds and compares the stored ids, the notification
 * texts and the broadcasts. The offline test removes the active network so that the same clicks
 * only show a toast and start nothing.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.Preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.WebService;
import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.PictureService;
import best.poems.free.Utilities.SMSService;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.database.CategoryDbHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsManualSyncTest {

	@Rule
	public WebService web = new WebService();

	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the application's notification manager, read by text(id) to get the content text
	 * of the notification last posted under an id.
	 */
	final ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	@Test
	public void manualSyncsFetchWhatIsNewThenTellThatAllIsUpToDate() throws Exception {
		// The two services run side by side, so that both rounds take one 10 s wait each.
		ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
		clickAndRun();
		// After the first round the highest poem id is 6 and the highest picture id is 182, and
		// the notifications count what was added: 6 poems and 3 pictures.
		assertEquals(6, new CategoryDbHelper(app).getMaxPoemId());
		assertEquals(182, new CategoryDbHelper(app).getMaxPicId());
		assertEquals("Update!! 6" + SyncMessages.newPoemsAdded, text(AppConfig.poemsNotificationId));
		assertEquals("Update!! 3" + SyncMessages.newPicturesAdded, text(AppConfig.picturesNotificationId));

		// The second round finds nothing newer, so the same two notification ids now carry the
		// up-to-date texts.
		clickAndRun();
		assertEquals(SyncMessages.poemsUpToDate, text(AppConfig.poemsNotificationId));
		assertEquals(SyncMessages.picturesUpToDate, text(AppConfig.picturesNotificationId));
		// Only the first round, which brought something, refreshes the lists.
		List<String> actions = new ArrayList<String>();
		// The broadcasts of both rounds are collected and then sorted, since the two services run
		// in parallel and send in no fixed order; three actions in all means the second round sent
		// none.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			actions.add(sent.getAction());
		}
		Collections.sort(actions);
		assertEquals(Arrays.asList("best.poems.free.Activities.CATEGORIESACTIVITY",
				"best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY", "best.poems.free.Activities.PoetsActivity"), actions);
	}

	@Test
	public void offlineTheManualSyncsOnlyAskForANetwork() {
		// A null active network is what the activity takes as having no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (String key : new String[] { "manualquotes", "manualpicturequotes" }) {
			SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
			click(settings, key);
			assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
			// Unlike an online click, the screen stays open.
			assertFalse(settings.isFinishing());
		}
		// Neither click queued a service intent.
		assertNull(shadowOf(app).getNextStartedService());
	}

	// Clicks each manual sync in its own settings screen, then runs the services they start.
	private void clickAndRun() throws Exception {
		List<Service> services = new ArrayList<Service>();
		for (String key : new String[] { "manualquotes", "manualpicturequotes" }) {
			SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
			click(settings, key);
			assertEquals(key.equals("manualquotes") ? SyncMessages.poemRequestSent : SyncMessages.pictureRequestSent,
					ShadowToast.getTextOfLatestToast());
			assertTrue(settings.isFinishing());
			Intent started = shadowOf(app).getNextStartedService();
			Class<? extends Service> type = key.equals("manualquotes") ? SMSService.class : PictureService.class;
			assertEquals(type.getName(), started.getComponent().getClassName());
			// Only create() is called on the built service, so the wait below depends on the
			// service going on to finish its work and call stopSelf by itself.
			services.add(Robolectric.buildService(type, started).create().get());
		}
		// Returns once every built service has called stopSelf.
		WebService.waitFor(() -> services.stream().allMatch(service -> shadowOf(service).isStoppedBySelf()));
	}

	private static void click(SettingsActivity settings, String key) {
		Preference preference = settings.findPreference(key);
		// Calls the click listener directly instead of going through the preference list's views.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	private String text(int id) {
		return shadowOf(notes.getNotification(id)).getContentText().toString();
	}
}
