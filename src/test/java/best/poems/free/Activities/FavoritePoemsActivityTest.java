/*
 * Checks the favourites screen: poems marked favourite show newest mark first with category, poet
 * in brackets and a share icon telling whether the poem was shared, and each row's buttons send by
 * SMS, copy, share, unfavourite and vote. Background tasks run inline, so results are read
 * straight after each click.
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
public class FavoritePoemsActivityTest {

	@Test
	public void favouritesNewestFirstWithPoetSharedIconAndRowButtons() throws Exception {
		PoemsFixture.runTasksInline();
		PoemsFixture.add(1, 2, 118, "Love one");
		PoemsFixture.add(2, 3, 134, "Nature one");
		PoemsFixture.add(3, 2, 134, "Nature two");
		PoemsFixture.db().markPoemFavorite(3);
		PoemsFixture.db().markPoemShared(3);
		// Waits over a second so poem 1's favourite mark is later than poem 3's even at one-second
		// resolution; poem 1 then leads the list though poem 3 was marked first.
		Thread.sleep(1100);
		PoemsFixture.db().markPoemFavorite(1);
		FavoritePoemsActivity favorites = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_favorite);
		assertEquals(2, favorites.getListView().getCount());
		View row = row(favorites, 0);
		assertEquals("Love one", text(row, R.id.txt_msg_fav));
		assertEquals("Love", text(row, R.id.txt_fav_cat));
		assertEquals("(Robert Frost)", text(row, R.id.txt_msg_fav_sender));
		assertEquals(R.drawable.share_button, PoemsFixture.icon(row.findViewById(R.id.img_share_fb_fav)));
		// Row 1 is poem 3, marked shared, so it shows the unshare icon while row 0 keeps the share
		// icon.
		assertEquals(R.drawable.unshare_button, PoemsFixture.icon(row(favorites, 1).findViewById(R.id.img_share_fb_fav)));
		// The text every send path carries: poem text, a newline, then "Poet: " and the poet's
		// name.
		String shared = "Love one\nPoet: Robert Frost";

		row.findViewById(R.id.btn_send_fav).performClick();
		assertEquals(shared, shadowOf(favorites).getNextStartedActivity().getStringExtra("sms_body"));
		row.findViewById(R.id.btn_copy_fav).performClick();
		assertEquals(shared, PoemsFixture.clipboard());
		assertEquals(SyncMessages.poemCopied, ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.btn_share_fav).performClick();
		// The popup's Share item starts a chooser wrapping a send intent with that text.
		PoemsFixture.popup("Share");
		Intent chooser = shadowOf(favorites).getNextStartedActivity();
		assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		row.findViewById(R.id.btn_share_fav).performClick();
		// That app is not installed here, so its item only toasts an install prompt.
		PoemsFixture.popup("Send to Viber");
		assertEquals("First Install Viber Please!!! ", ShadowToast.getTextOfLatestToast());

		// Tapping the star on a favourite unfavourites it: the icon switches and one favourite,
		// poem 3, is left.
		row.findViewById(R.id.btn_img_fav_fav).performClick();
		assertEquals(R.drawable.ico_unfav_msg, PoemsFixture.icon(row.findViewById(R.id.btn_img_fav_fav)));
		assertEquals("UnFavorite!!!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PoemsFixture.count(PoemsFixture.db().queryFavoritePoems()));

		// Offline, voting stops at the no-internet toast.
		PoemsFixture.offline();
		row.findViewById(R.id.btn_vote_fav).performClick();
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noFavouritesShowsTheEmptyView() throws Exception {
		PoemsFixture.runTasksInline();
		// With nothing marked favourite, the screen shows its empty view.
		FavoritePoemsActivity favorites = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_favorite);
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_favorite).getVisibility());
	}
}
