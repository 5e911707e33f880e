/*
 * Robolectric tests drive the picture-poem categories screen the way a user reaches it, from the
 * main menu's pictures button. They check what the screen shows and where taps lead, and after
 * hiding, deleting, unhiding or a refresh broadcast they read the database back through
 * PoemsFixture.db() to confirm the change. One test replaces the task executor with a no-op so the
 * list never loads. It then checks that the screen still drops its refresh receiver when
 * destroyed.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.column;
import static best.poems.free.Activities.PoemsFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Utilities.ConnectionMessages;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PicturePoemsCategoriesActivityTest {

	/**
	 * Built again for every test in setUp, so a hide or delete in one test does not carry over to
	 * the next through this reference.
	 */
	PicturePoemsCategoriesActivity categories;

	@Before
	public void setUp() throws Exception {
		// Runs before the screen is opened, so the list load that opening starts already uses the
		// fixture's task setting.
		PoemsFixture.runTasksInline();
		categories = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Poems_pictures);
	}

	/**
	 * Reads the background colour of the first two rows as hex ARGB joined by a comma, for example
	 * "fffefee4,ffe2cfaf". It throws ClassCastException if a row background is not a
	 * ColorDrawable, and it needs at least two rows.
	 */
	static String colours(Activity list) {
		return Integer.toHexString(((ColorDrawable) row(list, 0).getBackground()).getColor()) + ","
				+ Integer.toHexString(((ColorDrawable) row(list, 1).getBackground()).getColor());
	}

	@Test
	public void listsCategoriesWithIconsAndTapOpensTheirPictures() {
		// The 37 rows include the leading " Free Picture Poems" row, so the real categories start
		// at position 1.
		assertEquals(37, categories.getListView().getCount());
		assertEquals(" Free Picture Poems,Alone,Beauty,Believe,Courage", column(categories, R.id.txt_pcatname));
		assertEquals(R.drawable.ico_alone, PoemsFixture.icon(row(categories, 1).findViewById(R.id.img_catrow)));
		assertEquals("fffefee4,ffe2cfaf", colours(categories));

		// Position 2 is Beauty, so the extras must carry id 2 and that name.
		PoemsFixture.tap(categories, 2);
		Intent pictures = shadowOf(categories).getNextStartedActivity();
		// The started intent is resolved through the package manager instead of being read as an
		// explicit component.
		assertEquals(PicturePoemsActivity.class.getName(), categories.getPackageManager().resolveActivity(pictures, 0).activityInfo.name);
		// The default of 0 makes a missing or wrongly typed extra fail here, since it cannot pass
		// as id 2.
		assertEquals(2, pictures.getLongExtra("PCatId", 0));
		assertEquals("Beauty", pictures.getStringExtra("PCatName"));
	}

	@Test
	public void typingFiltersByPrefix() {
		((TextView) categories.findViewById(R.id.edt_search)).setText("Be");
		// The filter's result is only applied once the main looper is idled.
		PoemsFixture.idle();
		assertEquals("Beauty,Believe", column(categories, R.id.txt_pcatname));
		// The id column shows that filtering keeps each row's own id, not its new position.
		assertEquals("2,3", column(categories, R.id.txt_pcatid));
	}

	@Test
	public void hideAndConfirmedDeleteTakeTheirRowsOut() {
		// Hiding Alone at position 1 moves every later row up by one.
		PoemsFixture.longPress(categories, 1, "Hide");
		assertEquals(" Free Picture Poems,Beauty,Believe,Courage,Death", column(categories, R.id.txt_pcatname));

		// Position 1 is now Beauty. The delete only happens once the confirm dialog's positive
		// button is pressed.
		PoemsFixture.longPress(categories, 1, "Delete");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PoemsFixture.idle();
		// 37 rows minus hidden Alone and deleted Beauty leaves 35.
		assertEquals(35, categories.getListView().getCount());
		assertEquals("Believe", PoemsFixture.text(row(categories, 1), R.id.txt_pcatname));
		assertEquals(0, PoemsFixture.count(PoemsFixture.db().searchPictureCategories("Beauty")));
		// The earlier hide still counts in the database, apart from the delete.
		assertEquals(1, PoemsFixture.count(PoemsFixture.db().queryHiddenPictureCategories()));
	}

	@Test
	public void hiddenPictureCategoriesListAndUnHideBringsOneBack() throws Exception {
		PoemsFixture.longPress(categories, 1, "Hide");
		// Hiding position 1 twice takes out Alone and then Beauty, because Beauty moves into
		// position 1 after the first hide.
		PoemsFixture.longPress(categories, 1, "Hide");
		PoemsFixture.menu(categories, R.id.itm_hide_pic);
		HiddenPictureCategoriesActivity hidden = PoemsFixture.follow(categories);
		assertEquals("Alone,Beauty", column(hidden, R.id.txt_pcatname));
		assertEquals(R.drawable.ico_beautiful, PoemsFixture.icon(row(hidden, 1).findViewById(R.id.img_catrow)));
		// The hidden list uses the same row colours as the main list.
		assertEquals("fffefee4,ffe2cfaf", colours(hidden));

		PoemsFixture.longPress(hidden, 0, "UnHide");
		assertEquals("Beauty", column(hidden, R.id.txt_pcatname));
		// Unhiding Alone leaves only Beauty hidden, so 36 of the 37 categories come back from the
		// query.
		assertEquals(36, PoemsFixture.count(PoemsFixture.db().queryPictureCategories()));
	}

	@Test
	public void closedBeforeItsListLoadedTheScreenStillUnregistersItsReceiver() {
		// A no-op executor drops every task, so the screen is destroyed while its list has never
		// loaded.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		Activity menu = PoemsFixture.menu();
		menu.findViewById(R.id.btn_Poems_pictures).performClick();
		ActivityController<PicturePoemsCategoriesActivity> screen = Robolectric
				.buildActivity(PicturePoemsCategoriesActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		// The field is read directly, which this same-package test is allowed to do.
		BroadcastReceiver receiver = screen.get().refreshReceiver;
		screen.destroy();
		for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			// Compares by identity, so the test fails if this exact receiver object is still
			// registered.
			assertNotSame(receiver, registered.broadcastReceiver);
		}
	}

	@Test
	public void refreshBroadcastRequeriesTheList() {
		// Hiding through the database alone leaves the shown list unchanged until the broadcast
		// triggers a requery.
		PoemsFixture.db().hidePictureCategory(1);
		Intent refresh = new Intent("best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY");
		// The default category is added so the broadcast matches the screen's receiver; idling
		// afterwards delivers it.
		categories.sendBroadcast(refresh.addCategory(Intent.CATEGORY_DEFAULT));
		PoemsFixture.idle();
		assertEquals(" Free Picture Poems,Beauty,Believe,Courage,Death", column(categories, R.id.txt_pcatname));
	}

	@Test
	public void optionsMenusAndHomeButtonsOpenEachScreen() throws Exception {
		PoemsFixture.menu(categories, R.id.itm_hide_pic);
		HiddenPictureCategoriesActivity hidden = PoemsFixture.follow(categories);
		// Pairs of menu item id and expected screen. They are checked on both screens, because the
		// hidden-categories screen answers the same item ids.
		Object[][] items = {
				{ R.id.itm_latest_sms_pic, LatestPoemsActivity.class },
				{ R.id.itm_search_sms_pic, SearchPoemsActivity.class },
				{ R.id.itm_fav_sms_pic, FavoritePoemsActivity.class },
				{ R.id.itm_hide_pic, HiddenPictureCategoriesActivity.class },
				{ R.id.itm_setting_pic, SettingsActivity.class },
				{ R.id.itm_authors_pic, PoetsActivity.class },
				{ R.id.itm_top_pic, TopRatedPoemsActivity.class },
				{ R.id.itm_categories_pic, CategoriesActivity.class },
				{ R.id.itm_fbshared_pic, SharedPoemsActivity.class } };
		for (Activity screen : new Activity[] { categories, hidden }) {
			for (Object[] item : items) {
				assertEquals(((Class<?>) item[1]).getName(), PoemsFixture.menuOpens(screen, (Integer) item[0]));
			}
		}
		categories.findViewById(R.id.btn_home_piccat).performClick();
		assertEquals(PoemsCollectionActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
		hidden.findViewById(R.id.btn_home_hidden).performClick();
		assertEquals(PoemsCollectionActivity.class.getName(), shadowOf(hidden).getNextStartedActivity().getComponent().getClassName());

		// With no network, the top-rated item starts nothing and only shows the no-internet toast.
		PoemsFixture.offline();
		PoemsFixture.menu(hidden, R.id.itm_top_pic);
		assertNull(shadowOf(hidden).getNextStartedActivity());
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
	}
}
