/*
 * Robolectric tests of the poem list screen, reached from a category or a poet, with async tasks
 * set to run inline before any screen opens. setUp stores two poems in category 118 and one in
 * 134. The tests check header counts, newest-first order, what the secondary field of each row
 * shows, opening the reader, and deleting with confirmation. A poet with no poems must show the
 * empty view.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.row;
import static best.poems.free.Activities.PoemsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PoemsActivityTest {

	@Before
	public void setUp() {
		PoemsFixture.runTasksInline();
		PoemsFixture.add(1, 2, 118, "Love one");
		PoemsFixture.add(2, 2, 118, "Love two");
		PoemsFixture.add(3, 3, 134, "Nature one");
	}

	@Test
	public void aCategorysPoemsOpenInTheReaderAndDeleteRemovesOne() throws Exception {
		CategoriesActivity categories = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Categories);
		PoemsFixture.tap(categories, 0);
		PoemsActivity poems = PoemsFixture.follow(categories);
		// The header gives the category name and its poem count. The newest poem, "Love two", is
		// listed first.
		assertEquals("Love (2)", text(poems, R.id.txt_msgcatheader));
		assertEquals("Love two", text(row(poems, 0), R.id.txt_msg));
		assertEquals("Robert Frost", text(row(poems, 0), R.id.txt_msg_catauth));

		PoemsFixture.tap(poems, 1);
		// Position 1 is the older poem, so the reader shows it as 2 of 2.
		PoemActivity reader = PoemsFixture.follow(poems);
		assertEquals("Love one", text(reader, R.id.txt_message));
		assertEquals("Love (2/2)", text(reader, R.id.txt_txt_msgheader));

		PoemsFixture.longPress(poems, 0, "Delete");
		// The delete only happens after the confirm button, and idling lets the list and header
		// update.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PoemsFixture.idle();
		assertEquals("Love (1)", text(poems, R.id.txt_msgcatheader));
		assertEquals("Love one", text(row(poems, 0), R.id.txt_msg));
		// The database itself must hold one poem for 118 after the delete.
		assertEquals(1, PoemsFixture.count(PoemsFixture.db().queryPoemsByCategory(118)));
	}

	@Test
	public void aPoetsPoemsShowTheirCategoryAndThePoetsMenuItemWorks() throws Exception {
		PoetsActivity poets = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Poets);
		PoemsFixture.tap(poets, 0);
		PoemsActivity poems = PoemsFixture.follow(poets);
		assertEquals("Robert Frost (2)", text(poems, R.id.txt_msgcatheader));
		// When listed by poet, each row's secondary field shows the category name instead of the
		// poet.
		assertEquals("Love", text(row(poems, 0), R.id.txt_msg_catauth));
		PoemsFixture.tap(poems, 0);
		PoemActivity reader = PoemsFixture.follow(poems);
		assertEquals("Robert Frost (1/2)", text(reader, R.id.txt_txt_msgheader));

		PoemsFixture.menu(poems, R.id.itm_authors_msgs);
		assertEquals(PoetsActivity.class.getName(), shadowOf(poems).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPoetWithoutPoemsShowsTheEmptyView() throws Exception {
		PoetsActivity poets = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Poets);
		((TextView) poets.findViewById(R.id.edt_search)).setText("Maya");
		// The search must be applied before position 0 is tapped, so that row 0 is the matching
		// poet.
		PoemsFixture.idle();
		PoemsFixture.tap(poets, 0);
		PoemsActivity poems = PoemsFixture.follow(poets);
		assertEquals("Maya Angelou (0)", text(poems, R.id.txt_msgcatheader));
		// With zero poems the list shows its empty view, and the header reads "(0)".
		assertEquals(View.VISIBLE, poems.findViewById(R.id.empty_msgs).getVisibility());
	}
}
