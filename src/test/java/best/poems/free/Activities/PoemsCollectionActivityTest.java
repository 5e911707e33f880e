package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PoemsCollectionActivityTest {

	@Test
	public void firstRunDialogsShowOnce() {
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		Robolectric.buildActivity(PoemsCollectionActivity.class).setup();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void eachButtonStartsTheActivityTheManifestResolves() {
		PoemsCollectionActivity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
		Object[][] buttons = {
				{ R.id.btn_Categories, CategoriesActivity.class },
				{ R.id.btn_Latest_Poems, LatestPoemsActivity.class },
				{ R.id.btn_favorite, FavoritePoemsActivity.class },
				{ R.id.btn_Poets, PoetsActivity.class },
				{ R.id.btn_Poems_fbshared, SharedPoemsActivity.class },
				{ R.id.btn_Poems_moreapps, MoreAppsActivity.class },
				{ R.id.btn_Poems_rating, SearchPoemsActivity.class },
				{ R.id.btn_Settings, SettingsActivity.class },
				{ R.id.btn_Poems_pictures, PicturePoemsCategoriesActivity.class },
				{ R.id.btn_top_rated, TopRatedPoemsActivity.class } };
		for (Object[] button : buttons) {
			menu.findViewById((Integer) button[0]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertNotNull(((Class<?>) button[1]).getSimpleName(), started);
			ResolveInfo resolved = menu.getPackageManager().resolveActivity(started, 0);
			assertEquals(((Class<?>) button[1]).getName(), resolved.activityInfo.name);
		}
	}
}
