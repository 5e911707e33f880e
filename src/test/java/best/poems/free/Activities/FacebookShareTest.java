/*
 * Runs the Facebook sharing paths end to end on Robolectric: open starts a screen with given
 * extras, share clicks a button, answers the prompt dialog and waits for the success toast, and
 * the tests read Facebook.posts, the list of posts made, to see what went out. Screens load
 * through background work, so the helpers poll with Waits.until instead of reading at once. Poems
 * are inserted before a screen opens because the screens read them while being created.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.android.Facebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Waits;
import best.poems.free.Utilities.APIKeys;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	/** Poems "Poem N" by Robert Frost (poet 2), each in category 5 + N, as the sync stores them. */
	static Poem[] poems(long... ids) {
		// Category ids are 5 + id, so poems(1) lands in category 6 and poems(1, 2, 3) in 6, 7 and
		// 8; every poem gets length 6 and poet 2.
		Poem[] poems = new Poem[ids.length];
		for (int i = 0; i < ids.length; i++) {
			poems[i] = new Poem();
			poems[i].setId(ids[i]);
			poems[i].setText("Poem " + ids[i]);
			poems[i].setPoetId(2);
			poems[i].setCatId(5 + ids[i]);
			poems[i].setLength(6);
		}
		return poems;
	}

	/** Starts a screen with the extras its caller gives it (name, value pairs). */
	static Activity open(Class<? extends Activity> screen, Object... extras) throws Exception {
		Bundle bundle = new Bundle();
		// Extras come as name, value pairs, so an odd count throws on extras[i + 1]; Long values
		// go in as longs and every other value is cast to String, so an Integer would throw
		// ClassCastException.
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Long) {
				bundle.putLong((String) extras[i], (Long) extras[i + 1]);
			} else {
				bundle.putString((String) extras[i], (String) extras[i + 1]);
			}
		}
		Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle)).setup().get();
		// Idles the main looper so work posted during setup runs before the caller reads the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Clicks the button, edits the Facebook dialog's text when it has one, and shares. */
	static void share(View button, String prompt, String edited) throws Exception {
		// Noted before clicking so the check at the end can demand exactly one new post.
		int posts = Facebook.posts.size();
		// Cleared so the toast waited for below is this share's own, not one left from an earlier
		// share.
		ShadowToast.reset();
		button.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(prompt, shadowOf(dialog).getMessage().toString());
		// With null the dialog's text is posted as it stands, which the first test checks is the
		// invite text.
		if (edited != null) {
			((EditText) dialog.findViewById(R.id.edt_usermsg)).setText(edited);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Posting finishes off the main thread, so this polls until the success toast shows.
		assertEquals(FacebookMessages.fbPostSuccess, Waits.until(() -> ShadowToast.getTextOfLatestToast()));
		assertEquals(posts + 1, Facebook.posts.size());
	}

	@Test
	public void eachHeaderButtonSharesTheAppAfterSigningInOnce() throws Exception {
		// One poem in category 6 gives the poem screens, opened with category 6, a row to show.
		new CategoryDbHelper(RuntimeEnvironment.getApplication()).insertPoems(poems(1));
		Object[][] screens = {
				{ open(PoemsCollectionActivity.class), R.id.btn_fashreapp_main },
				{ open(CategoriesActivity.class), R.id.btn_fashreapp_cat },
				{ open(PoemsActivity.class, "CatId", 6L, "CatName", "Love"), R.id.btn_fashreapp_msgs },
				{ open(PoemActivity.class, "catid", 6L, "catname", "Love", "count", "1", "position", 0L), R.id.btn_fashreapp_msgsingle },
				{ open(PoetsActivity.class), R.id.btn_fashreapp_poet },
				{ open(LatestPoemsActivity.class), R.id.btn_fashreapp_latest },
				{ open(FavoritePoemsActivity.class), R.id.btn_fashreapp_fav },
				{ open(SharedPoemsActivity.class), R.id.btn_fashreapp_shared },
				{ open(TopRatedPoemsActivity.class), R.id.btn_fashreapp_rated },
				{ open(SearchPoemsActivity.class), R.id.btn_fashreapp_srch },
				{ open(PicturePoemsCategoriesActivity.class), R.id.btn_fashreapp_piccat },
				// a picture category without pictures: its seeded links lie on outside hosts
				{ open(PicturePoemsActivity.class, "PCatId", 0L, "PCatName", "None"), R.id.btn_fashreapp_pic } };
		// Each header button must post the invite text; the screen's simple name labels a failing
		// assert.
		for (Object[] screen : screens) {
			share(((Activity) screen[0]).findViewById((Integer) screen[1]), FacebookMessages.fbAppSharePrompt, null);
			assertEquals(screen[0].getClass().getSimpleName(), FacebookMessages.fbInviteText, Facebook.posts.get(Facebook.posts.size() - 1));
		}
	}

	@Test
	public void poemSharedFromReaderLatestAndFavouritesIsMarkedSharedAndListed() throws Exception {
		CategoryDbHelper db = new CategoryDbHelper(RuntimeEnvironment.getApplication());
		db.insertPoems(poems(1, 2, 3));
		// Poem 2 becomes the only favourite, so favourites.poemPages[0] is poem 2.
		db.markPoemFavorite(2);
		PoemActivity reader = (PoemActivity) open(PoemActivity.class, "catid", 6L, "catname", "Love", "count", "1", "position", 0L);
		LatestPoemsActivity latest = (LatestPoemsActivity) open(LatestPoemsActivity.class);
		FavoritePoemsActivity favourites = (FavoritePoemsActivity) open(FavoritePoemsActivity.class);
		// the loads run one after another: the last row shown means the reader's poems are in
		View latestRow = row(latest), favouriteRow = row(favourites);
		Object[][] shares = {
				{ reader.findViewById(R.id.btn_fbshare), reader.poems[0] },
				{ latestRow.findViewById(R.id.btn_fbshare), latest.poems[0] },
				{ favouriteRow.findViewById(R.id.btn_fbshare), favourites.poemPages[0] } };
		// Each share must post the edited dialog text, not the poem text, and flip the shared flag
		// on the very Poem object its screen holds.
		for (int i = 0; i < shares.length; i++) {
			assertFalse(((Poem) shares[i][1]).isShared());
			share((View) shares[i][0], FacebookMessages.fbPoemSharePrompt, "Edited " + i);
			assertEquals("Edited " + i, Facebook.posts.get(Facebook.posts.size() - 1));
			// PostTask sets the icon to "unshare" with the flag (the host resolves no "@drawable/" name)
			assertTrue(((Poem) shares[i][1]).isShared());
		}
		// Three shared rows mean the reader, latest and favourites shares each hit a different
		// poem; the shared screen lists the same three.
		Cursor shared = db.querySharedPoems();
		assertEquals(3, shared.getCount());
		shared.close();
		assertEquals(3, ((SharedPoemsActivity) open(SharedPoemsActivity.class)).getListView().getCount());
	}

	/**
	 * Polls until the list has drawn its first row, since rows appear only after background
	 * loading.
	 */
	static View row(Activity screen) throws Exception {
		return Waits.until(() -> ((ListView) screen.findViewById(android.R.id.list)).getChildAt(0));
	}

	@Test
	public void offlineOrRefusedSignInPostsNothing() throws Exception {
		new CategoryDbHelper(RuntimeEnvironment.getApplication()).insertPoems(poems(1));
		Activity latest = open(LatestPoemsActivity.class);
		int posts = Facebook.posts.size();
		ConnectivityManager connectivity = (ConnectivityManager) latest.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, both the header share and the row share toast the no-internet
		// message once the prompt's positive button is pressed.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		for (View button : new View[] { latest.findViewById(R.id.btn_fashreapp_latest), row(latest).findViewById(R.id.btn_fbshare) }) {
			ShadowToast.reset();
			button.performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertEquals(ConnectionMessages.noInternet, Waits.until(() -> ShadowToast.getTextOfLatestToast()));
		}
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// An empty app id makes sign-in fail with the authentication toast; the finally restores
		// the static so later tests still sign in.
		String appId = APIKeys.facebookAppId;
		APIKeys.facebookAppId = "";
		try {
			ShadowToast.reset();
			latest.findViewById(R.id.btn_fashreapp_latest).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertEquals("Authentication with Facebook failed!", Waits.until(() -> ShadowToast.getTextOfLatestToast()));
		} finally {
			APIKeys.facebookAppId = appId;
		}
		// Neither the offline attempts nor the failed sign-in may add a post.
		assertEquals(posts, Facebook.posts.size());
	}
}
