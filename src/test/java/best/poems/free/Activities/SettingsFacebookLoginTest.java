/*
 * Tests the "logout" preference that signs a Facebook session in and out. Its title and summary
 * show login or logout to match the session, a click flips the session, and the state carries over
 * to a newly opened settings screen. open() builds settings and idles the main looper so labels
 * set by posted work are in place.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Utilities.FacebookMessages;

@RunWith(RobolectricTestRunner.class)
public class SettingsFacebookLoginTest {

	private static Preference open() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Idling applies any title or summary updates posted while the screen was created.
		shadowOf(Looper.getMainLooper()).idle();
		return settings.findPreference("logout");
	}

	private static void click(Preference preference) {
		// The preference's context is the settings activity that owns it, which gives access to
		// its list.
		ListView list = ((SettingsActivity) preference.getContext()).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				// The position is passed as the id, and there is no idle afterwards, so the
				// asserts that follow rely on the click updating the labels at once.
				list.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void logoutPreferenceSignsInAndOutAndItsLabelsFollowTheSession() throws Exception {
		Preference facebook = open();
		assertEquals("Login (Facebook)", facebook.getTitle().toString());
		assertEquals(FacebookMessages.fbLoginPrompt, facebook.getSummary().toString());
		click(facebook);
		assertEquals("Logout (Facebook)", facebook.getTitle().toString());
		assertEquals(FacebookMessages.fbLogoutPrompt, facebook.getSummary().toString());

		// A freshly opened screen still shows Logout, so the session outlives the activity that
		// started it.
		facebook = open();
		assertEquals("Logout (Facebook)", facebook.getTitle().toString());
		click(facebook);
		assertEquals(FacebookMessages.fbLogoutSuccess, ShadowToast.getTextOfLatestToast());
		assertEquals("Login (Facebook)", facebook.getTitle().toString());
		// After logging out, a newly opened screen shows the login prompt again.
		assertEquals(FacebookMessages.fbLoginPrompt, open().getSummary().toString());
	}
}
