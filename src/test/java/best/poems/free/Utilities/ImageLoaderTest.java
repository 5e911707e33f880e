/*
 * Checks ImageLoader: a download that fails leaves the stub drawable, and a picture loaded once is
 * taken from the file cache by a new loader and from the memory cache by the same loader. show()
 * displays the link, shuts down the loader's executor, waits up to 30 seconds for it to finish,
 * and then idles the main looper so that the result posted back to the UI thread is applied.
 * Drawables are compared by the resource id they were created from.
 */
package best.poems.free.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import best.poems.free.WebService;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Rule
	public WebService web = new WebService();

	final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

	/** Shows the link in a new view; the loader's threads are then finished and shut. */
	ImageView show(ImageLoader loader, String link) throws InterruptedException {
		ImageView view = new ImageView(host);
		loader.displayImage(link, view);
		// After shutdown the loader accepts no more tasks, which is why its last use below can
		// only be served from memory.
		loader.executor.shutdown();
		assertTrue(loader.executor.awaitTermination(30, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	static int icon(ImageView view) {
		// A drawable made from downloaded data was not created from a resource, so its id differs
		// from the stub's.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void aPictureWhoseDownloadFailsShowsTheStub() throws Exception {
		// The server has no missing.png, so the view keeps the stub.
		assertEquals(R.drawable.stub, icon(show(new ImageLoader(host), web.server.url + "/images/missing.png")));
	}

	@Test
	public void aCachedPictureIsNotDownloadedAgain() throws Exception {
		String link = web.server.url + "/images/red.png";
		ImageLoader loader = new ImageLoader(host);
		assertNotEquals(R.drawable.stub, icon(show(loader, link)));
		web.server.stop();
		// from the file cache, in a new loader
		assertNotEquals(R.drawable.stub, icon(show(new ImageLoader(host), link)));
		// from the memory cache: the file is gone and the loader takes no more work
		assertTrue(new ImageCache(host).fileFor(link).delete());
		// With the server stopped, the cached file deleted and this loader's executor shut down,
		// the picture can only come from memory, and it is shown at once without any wait.
		ImageView view = new ImageView(host);
		loader.displayImage(link, view);
		assertNotEquals(R.drawable.stub, icon(view));
	}
}
