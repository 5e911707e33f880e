/*
 * Static helpers shared by the activity tests. They seed poems through CategoryDbHelper, launch
 * the main menu, and follow each started intent into the screen the manifest maps it to. They also
 * drive list rows, long-press menus, options menus, share popups and share dialogs. Most actions
 * finish with idle() on the main looper, so posted work and inline AsyncTask results land before
 * the caller asserts. runTasksInline must be called before any screen starts a task.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import best.poems.free.database.CategoryDbHelper;
import best.poems.free.database.CategoryDbHelperTest;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

/**
 * Test helper: poems put into the database as the sync does, screens opened from the intents the
 * app sends, and the real rows, long-press menus, options menus and share popups.
 */
final class PoemsFixture {

	/** AsyncTasks run at once; their results arrive with the next idle of the main looper. */
	static void runTasksInline() {
		// Runnable::run executes each task's background work on the calling thread, so no worker
		// threads need to be awaited.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static CategoryDbHelper db() {
		return new CategoryDbHelper(RuntimeEnvironment.getApplication());
	}

	static void add(long id, long poetId, long catId, String text) {
		// insertPoems takes an array, so the single poem built by CategoryDbHelperTest.poem is
		// wrapped in a one-element batch.
		db().insertPoems(new Poem[] { CategoryDbHelperTest.poem(id, text, poetId, catId) });
	}

	static int count(Cursor cursor) {
		// The cursor is closed after its count is read, so callers can pass a query result inline
		// without leaking it.
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	/** The main menu as the launcher starts it. */
	static Activity menu() {
		return Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// An installed PackageInfo makes package lookups find the app, which steers the menu's
		// other-app buttons toward launching it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static void offline() {
		// A null active network makes getActiveNetworkInfo return null, which is the offline case
		// the screens check.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen the activity asked for, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		// If no manifest entry matches, resolveActivity returns null and this line throws
		// NullPointerException.
		String name = from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// The activity is built with the same intent so its extras reach it; the cast is
		// unchecked, so a wrong T fails with ClassCastException at the caller's assignment.
		T next = (T) Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
		// Idling delivers work posted during setup, such as inline task results, before the screen
		// is returned.
		idle();
		return next;
	}

	/** Opens the screen a view of the activity starts when clicked. */
	static <T extends Activity> T open(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		return follow(from);
	}

	static View row(Activity list, int position) {
		// getChildAt indexes the rows currently laid out, so position matches the list position
		// only while the list is scrolled to the top.
		return ((ListView) list.findViewById(android.R.id.list)).getChildAt(position);
	}

	/** The texts of one view of every row on the screen, joined by commas. */
	static String column(Activity list, int id) {
		ListView view = list.findViewById(android.R.id.list);
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < view.getChildCount(); i++) {
			// For rows whose texts are a, b and c this gives "a,b,c"; an empty list gives "".
			texts.append(i == 0 ? "" : ",").append(text(view.getChildAt(i), id));
		}
		return texts.toString();
	}

	static String text(Activity screen, int id) {
		// Searching from the decor view covers the whole window, including views outside the
		// content layout.
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void tap(Activity list, int position) {
		ListView view = list.findViewById(android.R.id.list);
		// The row view, position and adapter id are passed so the screen's item-click listener
		// receives what a real tap would give.
		view.performItemClick(row(list, position), position, view.getItemIdAtPosition(position));
	}

	/** Long-presses the row and picks the item of its context menu. */
	static void longPress(Activity list, int position, String item) {
		row(list, position).performLongClick();
		// Idling first lets the context-menu dialog appear, so it is the latest dialog when read.
		idle();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < items.getCount(); i++) {
			// Items are matched on the adapter item's text, and the first match wins; when nothing
			// matches, an AssertionError naming the item is thrown.
			if (item.equals(items.getItemAtPosition(i).toString())) {
				items.performItemClick(null, i, 0);
				idle();
				return;
			}
		}
		throw new AssertionError("no item " + item);
	}

	/** Picks the item of the activity's options menu. */
	static void menu(Activity activity, int itemId) {
		// RoboMenu gives onCreateOptionsMenu a real Menu to fill, so findItem can return the item;
		// an id the screen does not add yields null.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(itemId));
		idle();
	}

	/** The class of the activity the options menu item starts. */
	static String menuOpens(Activity activity, int itemId) {
		menu(activity, itemId);
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The manifest class name is returned rather than the intent's component, so action-only
		// intents can also be compared.
		return activity.getPackageManager().resolveActivity(started, 0).activityInfo.name;
	}

	/** Clicks the item of the share popup last shown. */
	static void popup(String label) {
		// The latest popup window is read application-wide, and its items are the children of
		// R.id.tracks, matched on their tv_title text.
		ViewGroup items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.tracks);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (label.equals(text(items.getChildAt(i), R.id.tv_title))) {
				items.getChildAt(i).performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no item " + label);
	}

	static int icon(View view) {
		// getCreatedFromResId returns the drawable resource the image was loaded from, for
		// comparison with R.drawable ids.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** In the share dialog last shown, checks the text offered, edits it and presses Share. */
	static void editAndShare(String offered, String edited) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView message = dialog.findViewById(R.id.edt_usermsg);
		// The offered text is checked before editing, so a wrong prefill fails before anything is
		// shared.
		assertEquals(offered, message.getText().toString());
		message.setText(edited);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String clipboard() {
		// getText returns a CharSequence that is turned into a String; with nothing copied, this
		// throws.
		return ((ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}
}
