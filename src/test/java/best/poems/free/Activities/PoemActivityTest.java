/*
 * Robolectric tests open the single-poem reader through the real path: main menu, Categories,
 * first category, then a poem. They check paging by buttons and by swipe, favourites and the
 * shared icon, every share route and the options menu. setUp adds three poems, one long enough to
 * scroll. The list shows newest first, so list position 0 opens "Third poem" as 1/3. The paging
 * buttons and swipes wrap around at both ends.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.SyncMessages;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PoemActivityTest {

	/**
	 * Sixty lines with the last newline trimmed, long enough that the scroll view can be flicked.
	 */
	static final String LONG = "Line of a long poem\n".repeat(60).trim();

	@Before
	public void setUp() {
		PoemsFixture.runTasksInline();
		// Three poems share category 118, which the reader's headers show as "Love".
		PoemsFixture.add(1, 2, 118, LONG);
		PoemsFixture.add(2, 2, 118, "Second poem\nof love");
		PoemsFixture.add(3, 2, 118, "Third poem");
	}

	/** The reader as the app opens it: main menu, Categories, Love, the poem at the position. */
	static PoemActivity reader(int position) throws Exception {
		CategoriesActivity categories = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Categories);
		PoemsFixture.tap(categories, 0);
		PoemsActivity poems = PoemsFixture.follow(categories);
		PoemsFixture.tap(poems, position);
		return PoemsFixture.follow(poems);
	}

	/**
	 * Reads the "Love (n/total)" header that each paging test checks.
	 */
	static String header(PoemActivity reader) {
		return text(reader, R.id.txt_txt_msgheader);
	}

	/** A finger moving in a straight line from (x1,y1) to (x2,y2) over the time, in 10 ms steps. */
	static void swipe(View view, float x1, float y1, float x2, float y2, long millis) {
		// Every event shares one down time. A 50 ms swipe sends DOWN, then MOVE at 10, 20, 30, 40
		// and 50 ms at fractions 0.2 through 1.0, then UP at 50 ms.
		long start = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (long t = 10; t <= millis; t += 10) {
			float f = (float) t / millis;
			view.dispatchTouchEvent(MotionEvent.obtain(start, start + t, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + millis, MotionEvent.ACTION_UP, x2, y2, 0));
		// Moves the main looper clock by the swipe's length, so work posted during the gesture
		// runs after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void showsThePoemAndTheButtonsTurnPagesWrappingAtTheEnds() throws Exception {
		PoemActivity reader = reader(0);
		assertEquals("Third poem", text(reader, R.id.txt_message));
		assertEquals("Robert Frost", text(reader, R.id.txt_message_sender));
		// The first number is the character count: "Third poem" has 10.
		assertEquals("(10/1)", text(reader, R.id.txt_message_length));
		assertEquals("Love (1/3)", header(reader));

		// Previous from the first poem wraps to the last, which is the long one.
		reader.findViewById(R.id.btn_previous).performClick();
		assertEquals(LONG, text(reader, R.id.txt_message));
		assertEquals("(" + LONG.length() + "/7)", text(reader, R.id.txt_message_length));
		assertEquals("Love (3/3)", header(reader));
		reader.findViewById(R.id.btn_next).performClick();
		// Two presses go from 3/3 to 1/3, wrapping, and then to 2/3.
		reader.findViewById(R.id.btn_next).performClick();
		assertEquals("Second poem\nof love", text(reader, R.id.txt_message));
		assertEquals("Love (2/3)", header(reader));
	}

	@Test
	public void aFlickScrollsTheLongPoemAndOnlyLongFastSwipesTurnPages() throws Exception {
		// Position 2 is the oldest poem, the long one, shown as 3/3.
		PoemActivity reader = reader(2);
		ScrollView poem = reader.findViewById(R.id.scv_message);
		// The flick is left to the scroll view, which keeps scrolling after the finger lifts.
		swipe(poem, 100, 300, 100, 200, 50);
		// The position is saved after the drag, so the check below only passes if computeScroll
		// keeps the fling going.
		int dragged = poem.getScrollY();
		poem.computeScroll();
		assertTrue(poem.getScrollY() > dragged);
		// A vertical flick must not turn a page.
		assertEquals("Love (3/3)", header(reader));

		// Left is next and right is previous, both wrapping; 100 px is under the distance and
		// 100 px/s under the speed that turn a page.
		swipe(poem, 300, 100, 100, 100, 40);
		assertEquals("Love (1/3)", header(reader));
		swipe(poem, 100, 100, 300, 100, 40);
		assertEquals("Love (3/3)", header(reader));
		// A 100 px move is too short to turn a page.
		swipe(poem, 300, 100, 200, 100, 40);
		// 200 px over 2000 ms is 100 px/s, too slow to turn a page, so the header stays at 3/3.
		swipe(poem, 300, 100, 100, 100, 2000);
		assertEquals("Love (3/3)", header(reader));
	}

	@Test
	public void favouriteTogglesIconAndDatabaseAndASharedPoemShowsItsIcon() throws Exception {
		// Poem 3 is the one reader(0) opens, so its shared mark is visible at once.
		PoemsFixture.db().markPoemShared(3);
		PoemActivity reader = reader(0);
		View favorite = reader.findViewById(R.id.btn_img_fav);
		assertEquals(R.drawable.unshare_button, PoemsFixture.icon(reader.findViewById(R.id.img_share_fb)));
		assertEquals(R.drawable.ico_unfav_msg, PoemsFixture.icon(favorite));

		// Each click toggles the icon and the favourites table together. The second click returns
		// both to where they started.
		favorite.performClick();
		assertEquals(R.drawable.ico_fav_msg, PoemsFixture.icon(favorite));
		assertEquals("Favorite!!!!!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PoemsFixture.count(PoemsFixture.db().queryFavoritePoems()));
		favorite.performClick();
		assertEquals(R.drawable.ico_unfav_msg, PoemsFixture.icon(favorite));
		assertEquals(0, PoemsFixture.count(PoemsFixture.db().queryFavoritePoems()));
	}

	@Test
	public void shareMenuSendsAsSmsOpensTheChooserAndCopies() throws Exception {
		PoemActivity reader = reader(0);
		// The shared text is the poem, a newline, "Poet: " and the poet's name. It is the same for
		// SMS, the chooser and the clipboard.
		String shared = "Third poem\nPoet: Robert Frost";
		reader.findViewById(R.id.btn_share).performClick();
		PoemsFixture.popup("Send as SMS");
		Intent sms = shadowOf(reader).getNextStartedActivity();
		assertEquals("sms", sms.getData().getScheme());
		assertEquals(shared, sms.getStringExtra("sms_body"));

		reader.findViewById(R.id.btn_share).performClick();
		PoemsFixture.popup("Share");
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent, so the text is read from the inner intent.
		assertEquals(shared, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		reader.findViewById(R.id.btn_share).performClick();
		PoemsFixture.popup("Copy Poem");
		assertEquals(shared, PoemsFixture.clipboard());
		assertEquals(SyncMessages.poemCopied, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viberSendsTheEditedTextAndAMissingWhatsAppAsksToInstallIt() throws Exception {
		// Viber is installed as a package before opening; WhatsApp is not.
		PoemsFixture.install("com.viber.voip");
		PoemActivity reader = reader(0);
		reader.findViewById(R.id.btn_share).performClick();
		PoemsFixture.popup("Send to Viber");
		// The share goes through an edit step, and the test checks that the edited text is what
		// gets sent.
		PoemsFixture.editAndShare("Third poem\nPoet: Robert Frost", "Edited poem");
		Intent sent = shadowOf(reader).getNextStartedActivity();
		assertEquals("com.viber.voip", sent.getPackage());
		assertEquals("Edited poem", sent.getStringExtra(Intent.EXTRA_TEXT));

		reader.findViewById(R.id.btn_share).performClick();
		PoemsFixture.popup("Send to WhatsApp");
		assertEquals("First Install WatsApp Please!!! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsMenuOpensEachScreen() throws Exception {
		PoemActivity reader = reader(0);
		// Both the settings item and the customize item open SettingsActivity.
		Object[][] items = {
				{ R.id.itm_col_msgs, CategoriesActivity.class },
				{ R.id.itm_latest_msgs, LatestPoemsActivity.class },
				{ R.id.itm_search_msgs, SearchPoemsActivity.class },
				{ R.id.itm_fav_msgs, FavoritePoemsActivity.class },
				{ R.id.itm_setting_msgs, SettingsActivity.class },
				{ R.id.msgs_customize_view, SettingsActivity.class },
				{ R.id.itm_authors_msgs, PoetsActivity.class },
				{ R.id.itm_top_msgs, TopRatedPoemsActivity.class },
				{ R.id.itm_pictures_msgs, PicturePoemsCategoriesActivity.class },
				{ R.id.itm_fbshared_msgs, SharedPoemsActivity.class } };
		for (Object[] item : items) {
			assertEquals(((Class<?>) item[1]).getName(), PoemsFixture.menuOpens(reader, (Integer) item[0]));
		}
		PoemsFixture.offline();
		PoemsFixture.menu(reader, R.id.itm_top_msgs);
		assertNull(shadowOf(reader).getNextStartedActivity());
		// Offline, the reader's top-rated item shows the login message instead of the no-internet
		// toast used on the picture screens.
		assertEquals(ConnectionMessages.topRatedLoginMessage, ShadowToast.getTextOfLatestToast());
	}
}
