/*
 * A Runnable posted to the UI thread that sets a loaded bitmap on its ImageView, or the stub image
 * when loading returned null.
 */
package best.poems.free.Utilities;

import android.graphics.Bitmap;

import best.poems.quotes.free.R;

//Used to display bitmap in the UI thread
final class BitmapDisplayer implements Runnable {
	Bitmap bitmap;

	PhotoToLoad photoToLoad;

	final ImageLoader imageLoader;

	public BitmapDisplayer(ImageLoader loader, Bitmap b, PhotoToLoad p) {
		imageLoader = loader;
		bitmap = b;
		photoToLoad = p;
	}

	@Override
	public void run() {
		// Skipped when the view has since been bound to another URL, so a late result cannot
		// overwrite newer content.
		if (imageLoader.isReused(photoToLoad))
			return;
		if (bitmap != null)
			photoToLoad.imageView.setImageBitmap(bitmap);
		else
			photoToLoad.imageView.setImageResource(R.drawable.stub);
	}
}
