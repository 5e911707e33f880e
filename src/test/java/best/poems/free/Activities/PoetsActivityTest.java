/*
 * Tests for the poets list reached through the main menu's Poets button, over three seeded poems
 * spread between two poet ids. They cover per-poet counts and icons, prefix filtering, tapping
 * into a poet's poems, and hiding, deleting and unhiding through long-press menus. setUp makes
 * AsyncTasks run inline, so list loads finish on the next idle.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.row;
import static best.poems.free.Activities.PoemsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PoetsActivityTest {

	PoetsActivity poets;

	@Before
	public void setUp() throws Exception {
		PoemsFixture.runTasksInline();
		// The arguments are poem id, poet id, category id and text: poet 2 gets two poems and poet
		// 3 one, which gives the count of "2" on the first row.
		PoemsFixture.add(1, 2, 118, "Love one");
		PoemsFixture.add(2, 2, 134, "Nature one");
		PoemsFixture.add(3, 3, 134, "Nature two");
		poets = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Poets);
	}

	@Test
	public void listsPoetsWithCountsAndTypingFiltersByPrefix() {
		// Before any typing, only the two poets that have poems are listed.
		assertEquals(2, poets.getListView().getCount());
		assertEquals("Robert Frost", text(row(poets, 0), R.id.txt_poetname));
		assertEquals("2", text(row(poets, 0), R.id.txt_count));
		assertEquals(R.drawable.ico_author_01, shadowOf(((ImageView) row(poets, 0).findViewById(R.id.img_poetrow)).getDrawable()).getCreatedFromResId());

		((TextView) poets.findViewById(R.id.edt_search)).setText("William");
		// Idling applies the filter; the 7 matches exceed the two seeded poets, so the filtered
		// list also includes poets with no seeded poems.
		PoemsFixture.idle();
		assertEquals(7, poets.getListView().getCount());
		assertEquals("William Ernest Henley", text(row(poets, 2), R.id.txt_poetname));
		assertEquals(Color.parseColor("#FEFEE4"), ((ColorDrawable) row(poets, 2).getBackground()).getColor());
		PoemsFixture.tap(poets, 2);
		Intent poems = shadowOf(poets).getNextStartedActivity();
		// The tap starts the poet's poems with the poet's id and name as the "PoetId" and
		// "PoetName" extras.
		assertEquals(93, poems.getLongExtra("PoetId", 0));
		assertEquals("William Ernest Henley", poems.getStringExtra("PoetName"));
	}

	@Test
	public void hideAndDeleteTakeRowsOutAndHiddenPoetsUnHideBringsOneBack() throws Exception {
		// Hiding the first poet leaves the other poet at the top of the list.
		PoemsFixture.longPress(poets, 0, "Hide");
		assertEquals("William Shakespeare", text(row(poets, 0), R.id.txt_poetname));
		PoemsFixture.longPress(poets, 0, "Delete");
		// Delete only asks for confirmation; the positive button confirms it, and idling lets the
		// delete finish before the list and the database are checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PoemsFixture.idle();
		assertEquals(0, poets.getListView().getCount());
		assertEquals(0, PoemsFixture.count(PoemsFixture.db().searchPoets("William Shakespeare")));

		// The itm_hide_auth options item starts the hidden-poets screen, which follow builds from
		// the started intent.
		PoemsFixture.menu(poets, R.id.itm_hide_auth);
		HiddenPoetActivity hidden = PoemsFixture.follow(poets);
		assertEquals("Robert Frost", text(row(hidden, 0), R.id.txt_poetname));
		PoemsFixture.longPress(hidden, 0, "UnHide");
		assertEquals(View.VISIBLE, hidden.findViewById(R.id.empty_hide).getVisibility());
		// After unhiding, the hidden list is empty and the database reports one poet with counts,
		// because the deleted poet does not come back.
		assertEquals(1, PoemsFixture.count(PoemsFixture.db().queryPoetsWithCounts()));
	}
}
