/*
 * Runs the picture poem screens against a local web service: setUp turns the seeded pictures off,
 * pulls the server's pictures through the store into the database, opens the picture categories
 * from the menu and then the Nature pictures. Helpers wait for the first row's downloaded bitmap,
 * count help dialogs, pick share popup items and read a saved file's centre pixel, which the tests
 * compare with GREEN to show the server's picture was the one used.
 */
package best.poems.free.Activities;

import static best.poems.free.Activities.PoemsFixture.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import best.poems.free.WebService;
import best.poems.free.Waits;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.HelpTexts;
import best.poems.free.Utilities.ImagePaths;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.PictureRequest;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PicturePoemsActivityTest {

	/** The colour of the server's Nature picture (green.png). */
	static final int GREEN = 0xff28a03c;

	/**
	 * A JUnit rule serving the pictures; tests stop its server to make downloads fail.
	 */
	@Rule
	public WebService web = new WebService();

	/**
	 * Kept open after setUp so tests can filter and tap it again.
	 */
	PicturePoemsCategoriesActivity categories;
	PicturePoemsActivity pictures;

	@Before
	public void setUp() throws Exception {
		PoemsFixture.runTasksInline();
		// The seeded pictures lie on outside hosts: set inactive, so no test fetches them. The
		// server's pictures come in as the sync brings them.
		CategoryDbHelper db = PoemsFixture.db();
		db.getWritableDatabase().execSQL("update QuotePictures set Inactive = 1");
		// maxId is the highest stored picture id, so the store returns only the server's newer
		// pictures, which are then inserted.
		PictureRequest request = new PictureRequest();
		request.setMaxId(db.getMaxPicId());
		db.insertQuotePictures(new StoreDelegate().getNewPictures(request));
		categories = PoemsFixture.open(PoemsFixture.menu(), R.id.btn_Poems_pictures);
		pictures = openNature();
	}

	PicturePoemsActivity openNature() throws Exception {
		((TextView) categories.findViewById(R.id.edt_search)).setText("Na");
		// The filter runs on the looper; after idle, Nature is row 0.
		PoemsFixture.idle();
		PoemsFixture.tap(categories, 0);
		return PoemsFixture.follow(categories);
	}

	static Bitmap shown(PicturePoemsActivity pictures) throws Exception {
		// Waits for the row, then for its image to hold a bitmap other than the stub placeholder
		// shown while the download runs.
		ImageView image = Waits.until(() -> row(pictures, 0)).findViewById(R.id.image);
		return Waits.until(() -> image.getDrawable() instanceof BitmapDrawable && PoemsFixture.icon(image) != R.drawable.stub
				? ((BitmapDrawable) image.getDrawable()).getBitmap() : null);
	}

	static long helpDialogs() {
		// Counts every shown alert titled as the picture help, so a second opening can be checked
		// for a repeat.
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
				&& HelpTexts.pictureTitle.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count();
	}

	/** Clicks the popup item of the first row's share button. */
	void share(String item) {
		row(pictures, 0).findViewById(R.id.btn_share_picture).performClick();
		PoemsFixture.idle();
		PoemsFixture.popup(item);
	}

	/** The picture of the file, at its centre. */
	static int colour(File file) {
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// Reads the centre pixel, away from any edge; a file that fails to decode gives null and
		// the test fails with an exception.
		return saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
	}

	@Test
	public void headerHelpOnceAndThePictureDownloadedAndScaledToTheScreen() throws Exception {
		assertEquals("Nature (1)", PoemsFixture.text(pictures, R.id.txt_piccatheader));
		assertEquals(1, helpDialogs());
		Bitmap picture = shown(pictures);
		// The picture is scaled to the display width less 3 and to the display height over 1.2,
		// truncated: a 480 by 800 display gives 477 by 666.
		assertEquals(pictures.getWindowManager().getDefaultDisplay().getWidth() - 3, picture.getWidth());
		assertEquals((int) (pictures.getWindowManager().getDefaultDisplay().getHeight() / 1.2), picture.getHeight());
		assertEquals(GREEN, picture.getPixel(10, 10));

		// Records every activity created from here on through a dynamic proxy of the lifecycle
		// callbacks, which returns null because every callback is void.
		List<Object> created = new ArrayList<Object>();
		((Application) RuntimeEnvironment.getApplication()).registerActivityLifecycleCallbacks(
				(Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] { Application.ActivityLifecycleCallbacks.class }, (proxy, method, args) -> {
							if (method.getName().equals("onActivityCreated")) created.add(args[0]);
							return null;
						}));
		PicturePoemsActivity again = openNature();
		// Opening Nature again creates exactly one activity and no new help dialog, so the help
		// shows only once, and the picture is still the server's.
		assertEquals(1, created.size());
		assertEquals(1, helpDialogs());
		assertEquals(GREEN, shown(again).getPixel(10, 10));
	}

	@Test
	public void shareOpensTheChooserWithTheDownloadedPicture() {
		share("Share");
		// Share starts the chooser for a result with request code 999, wrapping a JPEG send of the
		// sample path, and the downloaded picture is written to Image999.jpg in savedpoems_images.
		IntentForResult chooser = shadowOf(pictures).getNextStartedActivityForResult();
		assertEquals(999, chooser.requestCode);
		Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.parse(ImagePaths.sampleImagePath), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(GREEN, colour(new File(Environment.getExternalStorageDirectory(), "savedpoems_images/Image999.jpg")));
	}

	@Test
	public void whatsAppAndViberNeedTheirAppAndGetTheChooser() {
		share("Send to WhatsApp");
		// With neither app installed, each item toasts its install prompt and starts nothing.
		assertEquals("First Install WatsApp Please!!! ", ShadowToast.getTextOfLatestToast());
		share("Send to Viber");
		assertEquals("First Install Viber Please!!! ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pictures).getNextStartedActivity());

		String[][] apps = { { "Send to WhatsApp", "com.whatsapp", ShareMessages.whatsappImageQuestion },
				{ "Send to Viber", "com.viber.voip", ShareMessages.viberImageQuestion } };
		// Once installed, each item first asks its question, and only after the positive button
		// starts a chooser whose send intent targets that package with the sample image.
		for (String[] app : apps) {
			PoemsFixture.install(app[1]);
			share(app[0]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app[2], shadowOf(dialog).getMessage());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			PoemsFixture.idle();
			Intent send = shadowOf(pictures).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(app[1], send.getPackage());
			assertEquals(Uri.parse(ImagePaths.sampleImagePath), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	@Test
	public void copySavesThePictureUnderThePicturesFolderWithItsMessage() {
		// DCIM, the device's camera folder, is there on a device
		File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/BestPoems");
		saved.getParentFile().mkdir();
		row(pictures, 0).findViewById(R.id.btn_copy_picture).performClick();
		PoemsFixture.idle();
		assertEquals(ImagePaths.savedImageMessage, ShadowToast.getTextOfLatestToast());
		// Copy writes exactly one file into the folder, holding the downloaded picture.
		assertEquals(1, saved.listFiles().length);
		assertEquals(GREEN, colour(saved.listFiles()[0]));
	}

	@Test
	public void aPictureThatCannotBeDownloadedIsNeitherSharedNorSaved() {
		// DCIM exists here, so a missing folder cannot be what stops the save.
		new File(Environment.getExternalStorageDirectory(), "DCIM").mkdir();
		web.server.stop();
		share("Share");
		row(pictures, 0).findViewById(R.id.btn_copy_picture).performClick();
		PoemsFixture.idle();
		// With the server stopped the download fails, so share starts nothing and copy shows no
		// saved toast.
		assertNull(shadowOf(pictures).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTapsShowTheMessageAndOpenNothing() {
		PoemsFixture.offline();
		row(pictures, 0).findViewById(R.id.btn_share_picture).performClick();
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
		// Reset after the share toast, so the count of 2 below is the copy toast plus the category
		// tap's.
		ShadowToast.reset();
		row(pictures, 0).findViewById(R.id.btn_copy_picture).performClick();
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
		// Offline, tapping a picture category opens no screen.
		PoemsFixture.tap(categories, 0);
		assertNull(shadowOf(categories).getNextStartedActivity());
		assertEquals(2, ShadowToast.shownToastCount());

		android.app.Activity menu = PoemsFixture.menu();
		// The main menu's pictures button starts nothing offline either, but shows the
		// no-connection message instead of no-internet.
		menu.findViewById(R.id.btn_Poems_pictures).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(ConnectionMessages.noConnection, ShadowToast.getTextOfLatestToast());
	}
}
