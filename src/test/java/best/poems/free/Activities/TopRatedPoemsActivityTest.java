/*
 * Opens TopRatedPoemsActivity the way the main menu opens it and checks it against the WebService
 * rule's server. open() clicks the menu's top-rated button, builds the activity from the intent
 * the menu started, and waits until the list has an adapter or the progress dialog has closed. The
 * first test checks the vote order, the row texts and each row button; the second stops the server
 * first and expects the empty view.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.WebService;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.Utilities.VoteMessages;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class TopRatedPoemsActivityTest {

	@Rule
	public WebService web = new WebService();

	@Test
	public void topRatedListsTheServerPoemsByVotesWithTheirRowButtons() throws Exception {
		// One vote is stored before the list loads, so the top row shows 1 vote and the next row
		// 0.
		new StoreDelegate().ratePoem("another phone", 5);
		TopRatedPoemsActivity rated = open();
		ListView list = rated.getListView();
		// The server's list holds six poems.
		assertEquals(6, list.getAdapter().getCount());
		View top = list.getChildAt(0);
		String blake = "To see a World in a Grain of Sand\nAnd a Heaven in a Wild Flower,\nHold Infinity in the palm of your hand\nAnd Eternity in an hour.";
		assertEquals(blake, text(top, R.id.txt_msg_rated));
		assertEquals("1 votes", text(top, R.id.txt_rated_cat));
		assertEquals("(William Blake)", text(top, R.id.txt_msg_rated_sender));
		assertEquals("0 votes", text(list.getChildAt(1), R.id.txt_rated_cat));

		// Voting from the second row must end with the success toast.
		list.getChildAt(1).findViewById(R.id.btn_vote_rated).performClick();
		WebService.waitFor(() -> VoteMessages.voteSuccessMessage.equals(ShadowToast.getTextOfLatestToast()));
		// Copy, SMS, share and Facebook all use the poem text followed by a "Poet:" line.
		String shared = blake + "\nPoet: William Blake";
		top.findViewById(R.id.btn_copy_rated).performClick();
		// Read through android.text.ClipboardManager, the type this test imports.
		assertEquals(shared, ((ClipboardManager) rated.getSystemService("clipboard")).getText().toString());
		assertEquals(SyncMessages.poemCopied, ShadowToast.getTextOfLatestToast());
		top.findViewById(R.id.btn_send_rated).performClick();
		Intent sms = shadowOf(rated).getNextStartedActivity();
		assertEquals("sms", sms.getData().getScheme());
		assertEquals(shared, sms.getStringExtra("sms_body"));
		top.findViewById(R.id.btn_share_rated).performClick();
		Intent chooser = shadowOf(rated).getNextStartedActivity();
		assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		top.findViewById(R.id.btn_fbshare).performClick();
		assertEquals(shared, ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edt_usermsg)).getText().toString());
	}

	@Test
	public void serverDownShowsTheEmptyList() throws Exception {
		// Stopping the server before the screen opens makes the fetch fail.
		web.server.stop();
		TopRatedPoemsActivity rated = open();
		assertTrue(rated.getListView().getEmptyView().isShown());
		// The progress dialog is closed even when the fetch fails.
		assertFalse(rated.progressDialog.isShowing());
	}

	// Opened from the main menu's button, as the app opens it.
	private static TopRatedPoemsActivity open() throws Exception {
		PoemsCollectionActivity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
		menu.findViewById(R.id.btn_top_rated).performClick();
		TopRatedPoemsActivity rated = Robolectric.buildActivity(TopRatedPoemsActivity.class, shadowOf(menu).getNextStartedActivity())
				.setup().get();
		// Either condition ends the wait, so the same helper works whether the fetch succeeded or
		// failed.
		WebService.waitFor(() -> rated.getListAdapter() != null || !rated.progressDialog.isShowing());
		return rated;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
