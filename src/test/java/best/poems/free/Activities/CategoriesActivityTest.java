/*
 * Drives the poem categories screen through Robolectric with a seeded database: setUp stores four
 * poems in three categories and opens the screen from the main menu, then each test taps, types,
 * long-presses, broadcasts or picks menu items and checks the list, the started activity or the
 * database. Where the main looper still holds posted work, idle runs it before the assertions read
 * the screen.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.row;
import static best.poems.free.Activities.PoemsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.Utilities.ConnectionMessages;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

	CategoriesActivity categories;

	@Before
	public void setUp() throws Exception {
		// Called before anything is stored or opened, so tasks the screen starts while being
		// created already run under it.
		PoemsFixture.runTasksInline();
		PoemsFixture.add(1, 2, 118, "Love one");
		PoemsFixture.add(2, 2, 118, "Love two");
		PoemsFixture.add(3, 3, 134, "Nature one");
		PoemsFixture.add(4, 3, 166, "Sad one");
		// Opened through the main menu's button, so the screen gets the intent the app itself
		// builds.
		categories = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Categories);
	}

	@Test
	public void listsCategoriesWithPoemsAndTapOpensTheirPoems() throws Exception {
		// Four poems fall into three categories because the first two share one, so three rows;
		// Love leads with a count of 2 and the names run in alphabetical order to Sad.
		assertEquals(3, categories.getListView().getCount());
		assertEquals("Love", text(row(categories, 0), R.id.txt_catname));
		assertEquals("2", text(row(categories, 0), R.id.txt_count));
		assertEquals(R.drawable.ico_love, PoemsFixture.icon(row(categories, 0).findViewById(R.id.img_catrow)));
		assertEquals("Sad", text(row(categories, 2), R.id.txt_catname));

		// Row 1 is Nature, and the poems screen puts its poem count in brackets in the header:
		// "Nature (1)".
		PoemsFixture.tap(categories, 1);
		PoemsActivity poems = PoemsFixture.follow(categories);
		assertEquals("Nature (1)", text(poems, R.id.txt_msgcatheader));
	}

	@Test
	public void typingFiltersByPrefixAndTapOpensThatCategory() {
		((TextView) categories.findViewById(R.id.edt_search)).setText("Lo");
		// The filter runs through the looper, so idle first; it matches names starting with "Lo"
		// across all categories, including ones with no stored poems, giving five rows.
		PoemsFixture.idle();
		assertEquals("London,Lonely,Loss,Lost,Love", PoemsFixture.column(categories, R.id.txt_catname));

		// Row 3 of the filtered list is Lost, so the started intent carries that row's own id and
		// name, not the unfiltered position.
		PoemsFixture.tap(categories, 3);
		Intent poems = shadowOf(categories).getNextStartedActivity();
		assertEquals(117, poems.getLongExtra("CatId", 0));
		assertEquals("Lost", poems.getStringExtra("CatName"));
	}

	@Test
	public void hideAndConfirmedDeleteTakeTheirRowsOut() {
		// Hide needs no dialog: Love leaves at once and Nature moves up to row 0.
		PoemsFixture.longPress(categories, 0, "Hide");
		assertEquals(2, categories.getListView().getCount());
		assertEquals("Nature", text(row(categories, 0), R.id.txt_catname));

		PoemsFixture.longPress(categories, 0, "Delete");
		// Delete only happens after the confirmation's positive button, and its removal finishes
		// on the looper, hence the idle before counting.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PoemsFixture.idle();
		assertEquals(1, categories.getListView().getCount());
		assertEquals("Sad", text(row(categories, 0), R.id.txt_catname));
		// The deleted category no longer comes back from the search query, while Love, hidden
		// earlier, is still the one hidden row.
		assertEquals(0, PoemsFixture.count(PoemsFixture.db().searchCategories("Nature")));
		assertEquals(1, PoemsFixture.count(PoemsFixture.db().queryHiddenCategories()));
	}

	@Test
	public void hiddenCategoriesListAndUnHideBringsOneBack() throws Exception {
		PoemsFixture.longPress(categories, 0, "Hide");
		// The options item for hidden categories opens a screen listing only Love.
		PoemsFixture.menu(categories, R.id.itm_hide);
		HiddenCategoriesActivity hidden = PoemsFixture.follow(categories);
		assertEquals(1, hidden.getListView().getCount());
		assertEquals("Love", text(row(hidden, 0), R.id.txt_catname));

		PoemsFixture.longPress(hidden, 0, "UnHide");
		// UnHide empties that list and shows its empty view; a fresh categories screen lists all
		// three again, so the row is restored, not merely dropped from the hidden list.
		assertEquals(0, hidden.getListView().getCount());
		assertEquals(View.VISIBLE, hidden.findViewById(R.id.empty_hide).getVisibility());
		CategoriesActivity again = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Categories);
		assertEquals("Love,Nature,Sad", PoemsFixture.column(again, R.id.txt_catname));
	}

	@Test
	public void refreshBroadcastRequeriesTheList() {
		PoemsFixture.add(5, 4, 1, "Acrostic one");
		PoemsFixture.add(6, 4, 172, "Silence one");
		// The screen requeries on this broadcast action: after two more poems in two new
		// categories, five names show in alphabetical order.
		categories.sendBroadcast(new Intent("best.poems.free.Activities.CATEGORIESACTIVITY"));
		PoemsFixture.idle();
		assertEquals("Acrostic,Love,Nature,Sad,Silence", PoemsFixture.column(categories, R.id.txt_catname));
	}

	@Test
	public void optionsMenuOpensEachScreen() throws Exception {
		Object[][] items = {
				{ R.id.itm_latest_sms, LatestPoemsActivity.class },
				{ R.id.itm_search_sms, SearchPoemsActivity.class },
				{ R.id.itm_fav_sms, FavoritePoemsActivity.class },
				{ R.id.itm_hide, HiddenCategoriesActivity.class },
				{ R.id.itm_setting, SettingsActivity.class },
				{ R.id.itm_authors, PoetsActivity.class },
				{ R.id.itm_top_cat, TopRatedPoemsActivity.class },
				{ R.id.itm_pictures_cat, PicturePoemsCategoriesActivity.class },
				{ R.id.itm_fbshared_cat, SharedPoemsActivity.class } };
		// menuOpens returns the class name of the screen an item starts, so each item must reach
		// its own screen.
		for (Object[] item : items) {
			assertEquals(((Class<?>) item[1]).getName(), PoemsFixture.menuOpens(categories, (Integer) item[0]));
		}
		// Offline, the top rated item starts nothing and toasts the no-internet message, so that
		// item checks the network before opening.
		PoemsFixture.offline();
		PoemsFixture.menu(categories, R.id.itm_top_cat);
		assertNull(shadowOf(categories).getNextStartedActivity());
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
	}
}
