/*
 * Checks that opening the poems collection screen starts UserLogService only on the first launch
 * of an install. The WebService rule gives the test its own PoemsServer. The test runs the queued
 * service by hand, because Robolectric only records the start. The server must then hold one log
 * carrying AppConfig.appVersion, and a second launch must start no service.
 */
package best.poems.free.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import best.poems.free.WebService;
import best.poems.free.Activities.PoemsCollectionActivity;

@RunWith(RobolectricTestRunner.class)
public class UserLogServiceTest {

	@Rule
	public WebService web = new WebService();

	@Test
	public void theUserLogIsSentOncePerInstall() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UserLogService.class.getName(), started.getComponent().getClassName());
		WebService.runService(UserLogService.class, started);
		assertEquals(1, web.server.userLogs.size());
		assertEquals(AppConfig.appVersion, web.server.userLogs.get(0).getString("appVersion"));
		// The default of true makes an absent key fail this check, so the service must have
		// written false itself.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("userlog", true));

		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
