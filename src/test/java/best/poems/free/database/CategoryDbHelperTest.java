/*
 * Exercises CategoryDbHelper on Robolectric's SQLite. The tests cover the seeded tables of a new
 * database, how inserted poems appear in the category, poet, recent and per-list queries, and how
 * the hide, deactivate, favorite and shared flags move rows between those queries. They also cover
 * the error-report queue that AppUtils.logError fills. setUp builds a new helper for each test,
 * and every test expects to start from the seed alone, with no poems.
 */
package best.poems.free.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.model.ErrorReport;
import best.poems.free.model.Poem;

@RunWith(RobolectricTestRunner.class)
public class CategoryDbHelperTest {

	private CategoryDbHelper db;

	/**
	 * Builds a poem whose length is taken from its text, so that tests can compare the length
	 * column with text.length().
	 */
	public static Poem poem(long id, String text, long poetId, long catId) {
		Poem p = new Poem();
		p.setId(id);
		p.setText(text);
		p.setPoetId(poetId);
		p.setCatId(catId);
		p.setLength(text.length());
		return p;
	}

	@Before
	public void setUp() {
		db = new CategoryDbHelper(RuntimeEnvironment.getApplication());
	}

	/**
	 * Reads the row count and closes the cursor, so one-line assertions leave no cursor open.
	 */
	private static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void freshDatabaseHoldsEachSeedOnce() {
		// These counts pin the seeded table sizes, so a change to the seed data must update them.
		assertEquals(218, count(db.searchCategories("")));
		assertEquals(37, count(db.queryPictureCategories()));
		assertEquals(150, count(db.searchPoets("")));
		assertEquals(179, db.getMaxPicId());
		// A total count equal to the distinct count means no PicID is seeded twice, and both must
		// match getMaxPicId.
		Cursor pics = db.getReadableDatabase().rawQuery("select count(*), count(distinct PicID) from QuotePictures", null);
		pics.moveToFirst();
		assertEquals(179, pics.getInt(0));
		assertEquals(179, pics.getInt(1));
		pics.close();
		Cursor langs = db.getReadableDatabase().rawQuery("select Language from Languages order by LanguageId", null);
		assertEquals(4, langs.getCount());
		langs.moveToFirst();
		assertEquals("English", langs.getString(0));
		langs.close();
		assertEquals(0, db.getPoemCount());
		// With no poems the counted list is empty even though categories are seeded, so it lists
		// only categories that hold poems.
		assertEquals(0, count(db.queryCategoriesWithCounts()));
	}

	@Test
	public void insertedPoemsComeBackCountedOrderedAndAsGiven() {
		String text = "Two roads diverged in a yellow wood,\nAnd sorry I could not travel both";
		db.insertPoems(new Poem[] { poem(10, text, 2, 5), poem(11, "Second", 2, 5), poem(12, "Third", 3, 6) });

		Cursor cats = db.queryCategoriesWithCounts();
		assertEquals(2, cats.getCount());
		// Column 1 is the category id and column 3 its poem count. The first row is category 5,
		// which holds poems 10 and 11, so its count is 2.
		cats.moveToFirst();
		assertEquals(5, cats.getLong(1));
		assertEquals(2, cats.getInt(3));
		cats.close();

		Cursor poets = db.queryPoetsWithCounts();
		poets.moveToFirst();
		// Column 2 gives the poet's name from the seeded poets table, because a poem carries only
		// poetId.
		assertEquals("Robert Frost", poets.getString(2));
		assertEquals(2, poets.getInt(3));
		poets.close();

		Cursor byCat = db.queryPoemsByCategory(5);
		assertEquals(2, byCat.getCount());
		byCat.moveToFirst();
		// Poems of a category come back with the higher id first, so 11 comes before 10.
		assertEquals(11, byCat.getLong(1));
		byCat.moveToNext();
		assertEquals(10, byCat.getLong(1));
		// Reading the stored text back through AppUtils.formatText must reproduce the inserted
		// text exactly, newline included.
		assertEquals(text, AppUtils.formatText(byCat.getString(2)));
		assertEquals("Robert Frost", byCat.getString(5));
		assertEquals(text.length(), byCat.getInt(7));
		byCat.close();

		Cursor byPoet = db.queryPoemsByPoet(3);
		byPoet.moveToFirst();
		assertEquals(12, byPoet.getLong(1));
		byPoet.close();

		Cursor recent = db.queryRecentPoems();
		assertEquals(3, recent.getCount());
		recent.moveToFirst();
		assertEquals(12, recent.getLong(1));
		recent.close();
		assertEquals(12, db.getMaxPoemId());
	}

	@Test
	public void flagsMoveRowsBetweenTheirLists() {
		db.insertPoems(new Poem[] { poem(1, "One", 1, 1), poem(2, "Two", 4, 2) });

		// Category 1 holds only poem 1. Hiding it leaves category 2 alone in the counted list and
		// puts category 1 on the hidden list.
		db.hideCategory(1);
		assertEquals(1, count(db.queryCategoriesWithCounts()));
		assertEquals(1, count(db.queryHiddenCategories()));
		db.unhideCategory(1);
		assertEquals(0, count(db.queryHiddenCategories()));

		db.hidePoet(4);
		assertEquals(1, count(db.queryHiddenPoets()));
		assertEquals(1, count(db.queryPoetsWithCounts()));
		db.unhidePoet(4);
		assertEquals(2, count(db.queryPoetsWithCounts()));

		// Picture categories are seeded and need no poems. Hiding one of the 37 leaves 36, and
		// deactivating it after unhiding removes it from the list again.
		db.hidePictureCategory(3);
		assertEquals(36, count(db.queryPictureCategories()));
		assertEquals(1, count(db.queryHiddenPictureCategories()));
		db.unhidePictureCategory(3);
		db.deactivatePictureCategory(3);
		assertEquals(36, count(db.queryPictureCategories()));

		// Poem 1 has category 1 and poet 1, and poem 2 has category 2 and poet 4. Each
		// deactivation removes one of the two, so each counted list keeps one row.
		db.deactivateCategory(2);
		db.deactivatePoet(1);
		assertEquals(1, count(db.queryCategoriesWithCounts()));
		assertEquals(1, count(db.queryPoetsWithCounts()));

		db.markPoemFavorite(1);
		db.markPoemShared(1);
		assertEquals(1, count(db.queryFavoritePoems()));
		assertEquals(1, count(db.querySharedPoems()));
		db.unmarkPoemFavorite(1);
		assertEquals(0, count(db.queryFavoritePoems()));

		// getPoemCount leaves the inactive poem out: 2 poems inserted, minus 1 inactive, gives 1.
		db.deactivatePoem(1);
		assertEquals(0, count(db.querySharedPoems()));
		assertEquals(1, db.getPoemCount());
	}

	@Test
	public void errorReportIsQueuedSentAndCleared() {
		AppUtils.logError("boom", RuntimeEnvironment.getApplication(), new IllegalStateException("x"), "Tag");
		ErrorReport[] pending = db.fetchPendingExceptions();
		assertEquals(1, pending.length);
		assertEquals("Tag", pending[0].getClassName());
		assertEquals("boom", pending[0].getMessage());

		// updateExceptionStatus(3, false) leaves the one report pending, while (1, true) clears
		// it. With nothing pending, fetchPendingExceptions gives null rather than an empty array.
		db.updateExceptionStatus(3, false);
		assertEquals(1, db.fetchPendingExceptions().length);
		db.updateExceptionStatus(1, true);
		assertNull(db.fetchPendingExceptions());
	}
}
