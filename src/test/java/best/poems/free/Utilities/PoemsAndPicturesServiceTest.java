/*
 * Runs PoemsAndPicturesService against the WebService rule's server. The first test opens the list
 * screens, starts the sync from the main menu, then checks the stored poems and pictures, the two
 * notifications, the broadcasts that refresh the open lists, the next update time and the upload
 * and deletion of pending error reports. The second test stops the server and expects no
 * notification, a retry one hour ahead, and the error report still pending.
 */
package best.poems.free.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import best.poems.free.WebService;
import best.poems.free.Activities.CategoriesActivity;
import best.poems.free.Activities.PicturePoemsCategoriesActivity;
import best.poems.free.Activities.PoemsCollectionActivity;
import best.poems.free.Activities.PoetsActivity;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.ErrorReport;

@RunWith(RobolectricTestRunner.class)
public class PoemsAndPicturesServiceTest {

	@Rule
	public WebService web = new WebService();

	final Application app = RuntimeEnvironment.getApplication();
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	final ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	@Test
	public void mainMenuSyncStoresNotifiesRefreshesListsAndSendsErrorReports() throws Exception {
		// "firsttime" "2" and an update time long past, so that the main menu starts the sync.
		prefs.edit().putString("firsttime", "2").putString("updatetime", "2000-01-01 00:00:00").commit();
		// Stores a pending error report that the sync is expected to send.
		AppUtils.logError("pending report", app, new Exception("boom"), "Test");
		// The list screens are opened first so that their receivers are registered before the
		// service broadcasts.
		PoetsActivity poets = Robolectric.buildActivity(PoetsActivity.class).setup().get();
		CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
		Robolectric.buildActivity(PicturePoemsCategoriesActivity.class).setup();
		WebService.waitFor(() -> poets.getListAdapter() != null && categories.getListAdapter() != null);
		// The poets list is empty before the sync.
		assertEquals(0, poets.getListAdapter().getCount());

		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		WebService.runService(PoemsAndPicturesService.class, WebService.startedService(PoemsAndPicturesService.class));

		CategoryDbHelper db = new CategoryDbHelper(app);
		assertEquals(6, db.getMaxPoemId());
		assertEquals(182, db.getMaxPicId());
		// The texts count what this sync added: 6 poems and 3 pictures.
		assertEquals("Update!! 6 new poems added", shadowOf(notes.getNotification(AppConfig.poemsNotificationId)).getContentText());
		assertEquals("Update!! 3 new pictures added", shadowOf(notes.getNotification(AppConfig.picturesNotificationId)).getContentText());
		List<String> actions = new ArrayList<String>();
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			// Every broadcast must have a registered receiver, that is, one of the screens opened
			// above.
			assertTrue(sent.getAction(), shadowOf(app).hasReceiverForIntent(sent));
			actions.add(sent.getAction());
		}
		// Unsorted: with a single service the order is categories, poets, then picture categories.
		assertEquals(Arrays.asList("best.poems.free.Activities.CATEGORIESACTIVITY", "best.poems.free.Activities.PoetsActivity",
				"best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY"), actions);
		// The refreshed lists now show 5 poets and 6 categories.
		assertEquals(5, poets.getListAdapter().getCount());
		assertEquals(6, categories.getListAdapter().getCount());
		// After a successful sync the next one is due 24 hours later.
		WebService.assertHoursAhead(24, prefs.getString("updatetime", ""));
		assertEquals("pending report", web.server.errorReports.get(0).getString("message"));
		// Sent reports are deleted, and the refreshed rows logged no new ones.
		assertNull(db.fetchPendingExceptions());
	}

	@Test
	public void serverDownRetriesInAnHourAndKeepsErrorReports() throws Exception {
		AppUtils.logError("pending report", app, new Exception("boom"), "Test");
		web.server.stop();
		WebService.runService(PoemsAndPicturesService.class, new Intent(app, PoemsAndPicturesService.class));
		// A failed sync posts no notification.
		assertEquals(0, notes.size());
		WebService.assertHoursAhead(1, prefs.getString("updatetime", ""));
		// The report was not sent, so it is still pending.
		ErrorReport[] pending = new CategoryDbHelper(app).fetchPendingExceptions();
		assertEquals("pending report", pending[0].getMessage());
	}
}
