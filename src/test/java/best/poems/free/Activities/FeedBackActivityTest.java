/*
 * Checks the feedback form against a local web service rule: the form is reached through the
 * Settings item, send fills the two fields and clicks send, and the tests read toasts and the JSON
 * the server recorded. Sending finishes off the main thread, so the tests wait for the result
 * toast.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.Preference;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.WebService;
import best.poems.free.Utilities.NetworkMessages;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	/**
	 * Created anew for each test as a JUnit rule; the tests read its server's recorded feedback
	 * and stop it to force a failed send.
	 */
	@Rule
	public WebService web = new WebService();

	@Test
	public void aGoodFormReachesTheServerAndThanksTheUser() throws Exception {
		FeedBackActivity feedback = open();
		send(feedback, "reader@example.org", "More Keats, please");
		WebService.waitFor(() -> NetworkMessages.feedbackThanks.equals(ShadowToast.getTextOfLatestToast()));
		// The request body is JSON with the two fields under the email and message keys.
		JSONObject sent = web.server.feedback.get(0);
		assertEquals("reader@example.org", sent.getString("email"));
		assertEquals("More Keats, please", sent.getString("message"));
		// After a successful send the screen goes on to the main poems collection.
		assertEquals(PoemsCollectionActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theChecksRunInOrderAndAFailedSendSaysSo() throws Exception {
		FeedBackActivity feedback = open();
		// The email is checked first: a blank one fails as invalid even with the message filled,
		// and a blank message fails next.
		send(feedback, "", "More Keats, please");
		assertEquals(NetworkMessages.invalidEmail, ShadowToast.getTextOfLatestToast());
		send(feedback, "reader@example.org", "");
		assertEquals(NetworkMessages.enterMessage, ShadowToast.getTextOfLatestToast());
		ConnectivityManager manager = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network the form stops at the network message, and none of these three
		// attempts reaches the server.
		shadowOf(manager).setActiveNetworkInfo(null);
		send(feedback, "reader@example.org", "More Keats, please");
		assertEquals(NetworkMessages.noNetwork, ShadowToast.getTextOfLatestToast());
		shadowOf(manager).setActiveNetworkInfo(network);
		assertTrue(web.server.feedback.isEmpty());
		// With the server stopped but a network present, the send is tried and the failure toast
		// shown.
		web.server.stop();
		send(feedback, "reader@example.org", "More Keats, please");
		WebService.waitFor(() -> NetworkMessages.feedbackFailed.equals(ShadowToast.getTextOfLatestToast()));
	}

	// Opened from the Settings item, as the app opens it.
	private static FeedBackActivity open() {
		// Goes through the feedback preference's click listener so the form starts from the intent
		// Settings builds.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Preference item = settings.findPreference("feedback");
		item.getOnPreferenceClickListener().onPreferenceClick(item);
		Intent started = shadowOf(settings).getNextStartedActivity();
		return Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();
	}

	private static void send(FeedBackActivity feedback, String email, String message) {
		((EditText) feedback.findViewById(R.id.edt_feedbck_email)).setText(email);
		((EditText) feedback.findViewById(R.id.edt_feedbck)).setText(message);
		feedback.findViewById(R.id.btn_feedback_send).performClick();
	}
}
