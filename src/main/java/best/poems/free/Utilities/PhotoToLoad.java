/*
 * Pairs a requested URL with its target view, the unit that PhotosLoader, BitmapDisplayer and
 * isReused compare.
 */
package best.poems.free.Utilities;

import android.widget.ImageView;

//Task for the queue
final class PhotoToLoad {
	public String url;
	public ImageView imageView;
	final ImageLoader imageLoader;

	public PhotoToLoad(ImageLoader loader, String u, ImageView view) {
		imageLoader = loader;
		url = u;
		imageView = view;
	}
}
