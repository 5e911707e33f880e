/*
 * Maps a link to its bitmap: put stores a picture or forgets the link, get reads it back, and
 * clear empties the whole map.
 */
package best.poems.free.Utilities;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The loaded pictures by link. Soft references let the system take them back when memory runs
 * low; the map is synchronized because the loader threads fill it.
 */
public final class MemoryCache {

	private final Map<String, SoftReference<Bitmap>> cache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	/**
	 * The picture kept for the link, or null when there is none or it was reclaimed.
	 */
	public Bitmap get(String url) {
		// A key can remain while its reference has been cleared, so get can return null for a link
		// that is still in the map.
		SoftReference<Bitmap> ref = cache.get(url);
		return ref == null ? null : ref.get();
	}

	/**
	 * Keeps the picture for the link; a null picture (a failed load) forgets the link.
	 */
	public void put(String url, Bitmap bitmap) {
		// Removing rather than storing null keeps the map free of entries that could never hold a
		// picture.
		if (bitmap == null) {
			cache.remove(url);
		} else {
			cache.put(url, new SoftReference<Bitmap>(bitmap));
		}
	}

	public void clear() {
		cache.clear();
	}
}
