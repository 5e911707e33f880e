/*
 * Tests for search against the WebService rule. Search is opened through the main menu's
 * btn_Poems_rating button, a query is typed, and the results screen is built from the intent that
 * search starts. The reader opened from a result is then stepped through with next and previous.
 * The results screen fills its list asynchronously, so results() waits until the adapter exists.
 * An empty query or no network only shows a toast and starts nothing.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.WebService;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.SyncMessages;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class SearchPoemsActivityTest {

	@Rule
	public WebService web = new WebService();

	@Test
	public void searchShowsTheServerMatchesAndTheReaderStepsThroughThem() throws Exception {
		// "hour" matches two poems in the served data, so the results list has two entries.
		ListView results = results(search(open(), "hour"));
		assertEquals(2, results.getAdapter().getCount());
		String frost = "Nature's first green is gold,\nHer hardest hue to hold.\nHer early leaf's a flower;\nBut only so an hour.\nThen leaf subsides to leaf.\nSo Eden sank to grief,\nSo dawn goes down to day.\nNothing gold can stay.";
		String blake = "To see a World in a Grain of Sand\nAnd a Heaven in a Wild Flower,\nHold Infinity in the palm of your hand\nAnd Eternity in an hour.";
		assertEquals(frost, ((TextView) results.getChildAt(0).findViewById(R.id.txt_search_msg)).getText().toString());

		// Clicking the second row with id 1 makes the results screen start the reader on that
		// poem.
		results.performItemClick(results.getChildAt(1), 1, 1);
		PoemActivity reader = Robolectric.buildActivity(PoemActivity.class,
				shadowOf((SearchResultPoemsActivity) results.getContext()).getNextStartedActivity()).setup().get();
		TextView poem = reader.findViewById(R.id.txt_message);
		TextView poet = reader.findViewById(R.id.txt_message_sender);
		assertEquals(blake, poem.getText().toString());
		assertEquals("William Blake", poet.getText().toString());
		// A search result can't be voted on: the popup starts with Listen (5), not Vote (4).
		assertEquals(5, reader.actionPopup.getActionItem(0).getActionId());
		// With two results, next from the second goes back to the first, and previous from the
		// first returns to the second, so stepping wraps around at both ends.
		reader.findViewById(R.id.btn_next).performClick();
		assertEquals(frost, poem.getText().toString());
		assertEquals("Robert Frost", poet.getText().toString());
		reader.findViewById(R.id.btn_previous).performClick();
		assertEquals(blake, poem.getText().toString());
	}

	@Test
	public void aSearchWithoutMatchesShowsTheEmptyView() throws Exception {
		// A query with no matches still opens the results screen, which then shows its empty view.
		assertTrue(results(search(open(), "nightingale")).getEmptyView().isShown());
	}

	@Test
	public void emptyTextAndOfflineOnlyShowTheirMessages() {
		SearchPoemsActivity search = open();
		// Empty text starts nothing and toasts the search prompt.
		assertNull(search(search, ""));
		assertEquals(SyncMessages.searchPrompt, ShadowToast.getTextOfLatestToast());
		// Removing the active network makes the same search for "hour" stop at the connectivity
		// check.
		shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(search(search, "hour"));
		assertEquals(ConnectionMessages.noNetworkTitle, ShadowToast.getTextOfLatestToast());
	}

	// Opened from the main menu's button, as the app opens it.
	private static SearchPoemsActivity open() {
		PoemsCollectionActivity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
		menu.findViewById(R.id.btn_Poems_rating).performClick();
		// The search screen is built with the menu's own intent, so any extras the menu adds reach
		// it.
		return Robolectric.buildActivity(SearchPoemsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	// Types the text, presses search and returns the screen it starts (null when none).
	private static Intent search(SearchPoemsActivity search, String text) {
		((EditText) search.findViewById(R.id.edt_search_search)).setText(text);
		search.findViewById(R.id.btn_search_search).performClick();
		// Returns null when the click started no activity.
		return shadowOf(search).getNextStartedActivity();
	}

	private static ListView results(Intent started) throws Exception {
		SearchResultPoemsActivity results = Robolectric.buildActivity(SearchResultPoemsActivity.class, started).setup().get();
		// The adapter is set only after the asynchronous load, so the list is read only once it
		// exists.
		WebService.waitFor(() -> results.getListAdapter() != null);
		return results.getListView();
	}
}
