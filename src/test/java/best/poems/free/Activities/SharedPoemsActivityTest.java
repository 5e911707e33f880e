/*
 * Checks SharedPoemsActivity and its helpers: the page label for long poems, the list of poems
 * marked as shared with its row buttons, and Twitter posting through SharedPoemsPostListener.
 * Poems are stored with CategoryDbHelper from FacebookShareTest.poems, Twitter sign-in goes
 * through LoginActivityTest.signIn, and the statuses posted are read back from
 * TwitterApiServer.statuses. Results that arrive on other threads are polled for with Waits.until.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.twitter.ezeesms.android.LoginActivity;
import com.twitter.ezeesms.android.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Waits;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;
import twitterstandin.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class SharedPoemsActivityTest {

	@Test
	public void aPoemOver918CharactersCountsSevenParts() {
		TextView label = new TextView(RuntimeEnvironment.getApplication());
		// Both activities format the label as "(length/parts)"; a length of 1000 gives 7 parts in
		// each.
		SharedPoemsActivity.setPageLabel(1000, label);
		assertEquals("(1000/7)", label.getText().toString());
		// Cleared so that the next assertion proves that TopRatedPoemsActivity wrote the label
		// itself.
		label.setText("");
		TopRatedPoemsActivity.setPageLabel(1000, label);
		assertEquals("(1000/7)", label.getText().toString());
	}

	@Test
	public void listsSharedPoemsNewestFirstWithTheirRowButtons() throws Exception {
		CategoryDbHelper db = new CategoryDbHelper(RuntimeEnvironment.getApplication());
		db.insertPoems(FacebookShareTest.poems(1, 2, 3));
		db.markPoemShared(1);
		// Sleeping more than a second keeps the two shared times apart even at one-second
		// resolution, so the newest-first order does not hang on a tie.
		Thread.sleep(1100);
		db.markPoemShared(3);
		SharedPoemsActivity shared = Robolectric.buildActivity(SharedPoemsActivity.class).setup().get();
		View first = Waits.until(() -> shared.getListView().getChildAt(0));
		// Poem 2 was never marked shared, so the list holds two rows, poem 3 first and then poem
		// 1.
		assertEquals(2, shared.getListView().getCount());
		assertEquals("3", ((TextView) first.findViewById(R.id.txt_msgid_shared)).getText().toString());
		assertEquals("1", ((TextView) shared.getListView().getChildAt(1).findViewById(R.id.txt_msgid_shared)).getText().toString());
		// Every row button uses the poem text, a newline, then "Poet: " and the poet's name.
		String text = "Poem 3\nPoet: Robert Frost";

		first.findViewById(R.id.btn_send_shared).performClick();
		// The SMS button starts an activity with an sms: URI and carries the text in the
		// "sms_body" extra.
		Intent sms = shadowOf(shared).getNextStartedActivity();
		assertEquals("sms", sms.getData().getScheme());
		assertEquals(text, sms.getStringExtra("sms_body"));
		first.findViewById(R.id.btn_share_shared).performClick();
		Intent chooser = shadowOf(shared).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share button starts a chooser that wraps an intent carrying the text as EXTRA_TEXT.
		assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		first.findViewById(R.id.btn_copy_shared).performClick();
		assertEquals(text, ((ClipboardManager) shared.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals(SyncMessages.poemCopied, ShadowToast.getTextOfLatestToast());

		first.findViewById(R.id.btn_fbshare_shared).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The Facebook dialog starts out holding the row text; the edited text, not the original,
		// is what ends up as the last entry in Facebook.posts.
		assertEquals(text, ((EditText) dialog.findViewById(R.id.edt_usermsg)).getText().toString());
		((EditText) dialog.findViewById(R.id.edt_usermsg)).setText("Edited poem 3");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Waits.until(() -> FacebookMessages.fbPostSuccess.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Edited poem 3", Facebook.posts.get(Facebook.posts.size() - 1));
	}

	@Test
	public void tweetNeedsTheNetworkIsPostedOnceAndARepeatIsADuplicate() throws Exception {
		SharedPoemsActivity shared = Robolectric.buildActivity(SharedPoemsActivity.class).setup().get();
		// Not yet signed in, so the listener opens LoginActivity instead of posting; the dialog
		// and button arguments are passed as null and 0.
		new SharedPoemsPostListener(shared, ShareMessages.appShareText).onClick(null, 0);
		assertEquals(LoginActivity.class.getName(), shadowOf(shared).getNextStartedActivity().getComponent().getClassName());
		LoginActivityTest.signIn();
		// Counting the statuses before the posts lets the test check for exactly one new one.
		int posted = TwitterApiServer.statuses.size();
		ConnectivityManager connectivity = (ConnectivityManager) shared.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the network can be restored after the offline attempt.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		new SharedPoemsPostListener(shared, ShareMessages.appShareText).onClick(null, 0);
		// With no network the listener only shows the no-internet toast.
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		new SharedPoemsPostListener(shared, ShareMessages.appShareText).onClick(null, 0);
		Waits.until(() -> "Posted on Twitter".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(posted + 1, TwitterApiServer.statuses.size());
		// The new status holds exactly the text given to the listener.
		assertEquals(ShareMessages.appShareText, TwitterApiServer.statuses.get(posted).text);
		// Posting the same text again gives the duplicate toast and leaves the count unchanged.
		new SharedPoemsPostListener(shared, ShareMessages.appShareText).onClick(null, 0);
		Waits.until(() -> "This was already posted on Twitter".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(posted + 1, TwitterApiServer.statuses.size());
	}
}
