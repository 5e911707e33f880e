/*
 * Votes on poems from the reader's popup menu and from rows of the latest, favourite and shared
 * lists, checking the toast that follows each server answer. openReader stores one poem in
 * category 134 and opens PoemActivity with the extras it needs; vote opens the share popup, finds
 * the "Vote Poem" text, climbs to the nearest view with a click listener, clicks it and waits for
 * the toast. A first vote for a poem succeeds, and a second vote for the same poem is answered as
 * a duplicate.
 */
package best.poems.free.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.WebService;
import best.poems.free.Utilities.VoteMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

	@Rule
	public WebService web = new WebService();

	@Test
	public void readerVoteIsAcceptedThenADuplicate() throws Exception {
		PoemActivity reader = openReader(1);
		// The first vote for poem 1 succeeds, and the same reader voting again gets the duplicate
		// message.
		vote(reader, VoteMessages.voteSuccessMessage);
		vote(reader, VoteMessages.voteDuplicateMessage);
	}

	@Test
	public void voteForAPoemTheServerDoesNotKnowFails() throws Exception {
		// The server does not know id 99, so the vote fails.
		vote(openReader(99), VoteMessages.voteFailedMessage);
	}

	@Test
	public void listRowVotesReachTheServer() throws Exception {
		Poem poem = poem(1);
		// Marking the poem as favourite and shared makes it appear in all three lists.
		poem.setFavorite(true);
		poem.setShared(true);
		new CategoryDbHelper(RuntimeEnvironment.getApplication()).insertPoems(new Poem[] { poem });
		// Each entry holds the menu button, the list activity it opens, and that list's row vote
		// button.
		Object[][] screens = { { R.id.btn_Latest_Poems, LatestPoemsActivity.class, R.id.btn_vote_latest },
				{ R.id.btn_favorite, FavoritePoemsActivity.class, R.id.btn_vote_fav },
				{ R.id.btn_Poems_fbshared, SharedPoemsActivity.class, R.id.btn_vote_shared } };
		String message = VoteMessages.voteSuccessMessage;
		for (Object[] screen : screens) {
			PoemsCollectionActivity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
			menu.findViewById((Integer) screen[0]).performClick();
			@SuppressWarnings("unchecked")
			ListView list = ((ListActivity) Robolectric.buildActivity((Class<Activity>) screen[1], shadowOf(menu).getNextStartedActivity())
					.setup().get()).getListView();
			WebService.waitFor(() -> list.getChildCount() > 0);
			// Reset so that the wait cannot match a toast left from an earlier screen.
			ShadowToast.reset();
			list.getChildAt(0).findViewById((Integer) screen[2]).performClick();
			// An effectively final copy, because the lambda below cannot capture the changing
			// message.
			String expected = message;
			WebService.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
			// All three lists vote for the same poem 1, so only the first vote succeeds and the
			// later ones are duplicates.
			message = VoteMessages.voteDuplicateMessage;
		}
	}

	/**
	 * A poem with poet id 2, category 134 and language 1000; openReader opens it through category
	 * 134.
	 */
	static Poem poem(long id) {
		Poem poem = new Poem();
		poem.setId(id);
		poem.setText("Nature's first green is gold");
		poem.setPoetId(2);
		poem.setCatId(134);
		poem.setLanguage(1000);
		return poem;
	}

	// A poem of category 134 stored as the sync stores it, opened as the poems list opens it.
	static PoemActivity openReader(long id) throws Exception {
		new CategoryDbHelper(RuntimeEnvironment.getApplication()).insertPoems(new Poem[] { poem(id) });
		// The extras use the types the reader is given here: catid and position as long, count as
		// a string.
		Intent open = new Intent("best.poems.free.Activities.POEMACTIVITY").putExtra("catid", 134L)
				.putExtra("catname", "Nature").putExtra("count", "1").putExtra("position", 0L);
		PoemActivity reader = Robolectric.buildActivity(PoemActivity.class, open).setup().get();
		// The poems are loaded on another thread, so the reader is returned only once its poems
		// field is set.
		WebService.waitFor(() -> reader.poems != null);
		return reader;
	}

	private static void vote(PoemActivity reader, String message) throws Exception {
		reader.findViewById(R.id.btn_share).performClick();
		// The popup is taken as the latest popup window shown in the application.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View item = find(menu, "Vote Poem");
		// The matching text view may not be the clickable one, so the loop climbs to the first
		// ancestor that has a click listener.
		while (!item.hasOnClickListeners()) {
			item = (View) item.getParent();
		}
		item.performClick();
		WebService.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Searches depth-first, returns the first TextView whose text equals the given string, or null
	 * if none matches; hidden views are searched too.
	 */
	static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
