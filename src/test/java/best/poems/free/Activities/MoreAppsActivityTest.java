/*
 * Checks the more-apps screen: it lists nine entries with names and icons, and tapping one starts
 * a view intent on that app's market link.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.row;
import static best.poems.free.Activities.PoemsFixture.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

	@Test
	public void nineAppsWithTheirIconsAndATapOpensTheMarketLink() throws Exception {
		PoemsFixture.runTasksInline();
		MoreAppsActivity more = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Poems_moreapps);
		assertEquals(9, more.getListView().getCount());
		assertEquals("Ezee SMS Collection", text(row(more, 1), R.id.txt_moreapps));
		assertEquals(R.drawable.ico_ezeesms, PoemsFixture.icon(row(more, 1).findViewById(R.id.imgview_moresapps)));

		// Tapping row 1, the entry whose name and icon were just checked, opens its market details
		// page by package id.
		PoemsFixture.tap(more, 1);
		Intent market = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.sms.punch.collection", market.getDataString());
	}
}
