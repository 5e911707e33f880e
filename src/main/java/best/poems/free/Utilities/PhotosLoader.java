/*
 * A background job on the image pool that loads one bitmap, caches it, then posts a
 * BitmapDisplayer to the view's activity.
 */
package best.poems.free.Utilities;

import android.app.Activity;
import android.graphics.Bitmap;

final class PhotosLoader implements Runnable {
	
	final ImageLoader imageLoader;
	
	PhotoToLoad photoToLoad;

	PhotosLoader(ImageLoader loader, PhotoToLoad photoToLoad) {
		imageLoader = loader;
		this.photoToLoad = photoToLoad;
	}

	@Override
	public final void run() {
		try {
			if (imageLoader.isReused(photoToLoad))
				return;
			Bitmap bmp = ImageLoader.loadBitmap(imageLoader, photoToLoad.url);
			imageLoader.memoryCache.put(photoToLoad.url, bmp);
			// Checked again after the slow load because the view may have been rebound meanwhile;
			// the memory cache keeps the bitmap either way.
			if (imageLoader.isReused(photoToLoad))
				return;
			BitmapDisplayer bd = new BitmapDisplayer(imageLoader, bmp,
					photoToLoad);
			// A context that is not an Activity throws here and is caught below.
			Activity a = (Activity) photoToLoad.imageView.getContext();
			a.runOnUiThread(bd);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

}
