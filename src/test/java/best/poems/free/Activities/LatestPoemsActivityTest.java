/*
 * Checks the latest poems screen: two stored poems show newest first with category, poet and
 * length, and each row's buttons favourite, send by SMS, copy, share through the chooser or a
 * named messaging app, and vote. Background tasks run inline, so results are read straight after
 * each click.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.row;
import static best.poems.free.Activities.PoemsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.SyncMessages;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class LatestPoemsActivityTest {

	@Test
	public void recentPoemsNewestFirstWithTheirRowButtons() throws Exception {
		PoemsFixture.runTasksInline();
		PoemsFixture.add(1, 2, 118, "Love one");
		PoemsFixture.add(2, 3, 134, "Nature one");
		// Marks that package installed so its popup item opens the edit dialog rather than an
		// install prompt.
		PoemsFixture.install("com.whatsapp");
		LatestPoemsActivity latest = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Latest_Poems);
		View row = row(latest, 0);
		// Poem 2 was stored last, so it is row 0.
		assertEquals("Nature one", text(row, R.id.txt_msg_latest));
		assertEquals("Nature", text(row, R.id.txt_latest_cat));
		assertEquals("(William Shakespeare)", text(row, R.id.txt_msg_latest_sender));
		assertEquals("(10/1)", text(row, R.id.txt_msg_latest_length));
		String shared = "Nature one\nPoet: William Shakespeare";

		// The first tap marks the poem favourite, switching the icon and adding one favourite row.
		row.findViewById(R.id.btn_img_latest_fav).performClick();
		assertEquals(R.drawable.ico_fav_msg, PoemsFixture.icon(row.findViewById(R.id.btn_img_latest_fav)));
		assertEquals("Favorite!!!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PoemsFixture.count(PoemsFixture.db().queryFavoritePoems()));

		row.findViewById(R.id.btn_send_latest).performClick();
		assertEquals(shared, shadowOf(latest).getNextStartedActivity().getStringExtra("sms_body"));
		row.findViewById(R.id.btn_copy_latest).performClick();
		assertEquals(shared, PoemsFixture.clipboard());
		assertEquals(SyncMessages.poemCopied, ShadowToast.getTextOfLatestToast());

		row.findViewById(R.id.btn_share_latest).performClick();
		PoemsFixture.popup("Share");
		Intent chooser = shadowOf(latest).getNextStartedActivity();
		assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		row.findViewById(R.id.btn_share_latest).performClick();
		// The edit dialog gets "Edited" in place of the shared text, and the started intent
		// targets the installed package carrying only the edited text.
		PoemsFixture.popup("Send to WhatsApp");
		PoemsFixture.editAndShare(shared, "Edited");
		Intent sent = shadowOf(latest).getNextStartedActivity();
		assertEquals("com.whatsapp", sent.getPackage());
		assertEquals("Edited", sent.getStringExtra(Intent.EXTRA_TEXT));

		// Offline, the vote button stops at the no-internet toast.
		PoemsFixture.offline();
		row.findViewById(R.id.btn_vote_latest).performClick();
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noPoemsShowsTheEmptyView() throws Exception {
		PoemsFixture.runTasksInline();
		LatestPoemsActivity latest = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Latest_Poems);
		// With no stored poems the screen shows its empty view.
		assertEquals(View.VISIBLE, latest.findViewById(R.id.empty_latest).getVisibility());
	}
}
