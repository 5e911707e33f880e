/*
 * Loads images from URLs into ImageViews, trying a memory cache, then a cache file, then the
 * network. displayImage records which URL each view last asked for. It shows a memory hit at once,
 * or else shows the stub while a PhotosLoader runs on a pool of five threads. The background path
 * decodes the cached file, or first downloads into that file and then decodes it. isReused
 * compares the recorded URL so that results meant for recycled views are dropped.
 */
package best.poems.free.Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import best.poems.quotes.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {

    ImageCache fileCache;

    MemoryCache memoryCache = new MemoryCache();

    /**
     * Weak keys let a collected ImageView drop out; the synchronized wrapper covers access from
     * both the UI thread and the pool threads.
     */
    private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());

    ExecutorService executor;

    final int placeholderResId;

    // constructor methods

    public ImageLoader(Context context) {
        placeholderResId = R.drawable.stub;
        fileCache = new ImageCache(context);
        executor = Executors.newFixedThreadPool(5);
    }

    // gives the background loader access to getBitmap
    static Bitmap loadBitmap(ImageLoader loader, String url) {
        return loader.getBitmap(url);
    }

    // decodes the file and scales the image to the screen size
    private static Bitmap decodeFile(File f) {
        Bitmap b = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();

            FileInputStream stream1 = new FileInputStream(f);
            Bitmap image = BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            // Scales to fixed sizes taken from AppConfig whatever the source's aspect ratio; a 480
            // by 800 screen gives 477 by 666.
            b = Bitmap.createScaledBitmap(image, (AppConfig.screenWidth - 3),
                    (int) (AppConfig.screenHeight / 1.2), true);

        } catch (FileNotFoundException e) {
        } catch (IOException e) {

            e.printStackTrace();
        }
        return b;
    }

    private Bitmap getBitmap(String url) {
        // The cache file for the URL doubles as the download target, so a later call finds the
        // image there.
        File f = fileCache.fileFor(url);

        // from SD cache
        Bitmap b = decodeFile(f);
        // A null decode, as from a missing file, falls through to the download.
        if (b != null)
            return b;

        // from web
        try {
            Bitmap bitmap = null;
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            // Both timeouts are in milliseconds, so 30 seconds each.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(f);
            try {
                StreamUtils.copy(is, os);
            } finally {
                // The streams and connection close even when the copy throws, and this happens
                // before the file is decoded.
                os.close();
                is.close();
                conn.disconnect();
            }
            bitmap = decodeFile(f);
            return bitmap;
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Running out of memory empties the memory cache to free space; every failure returns
            // null.
            if (ex instanceof OutOfMemoryError)
                memoryCache.clear();
            return null;
        }
    }

    // populates the image view from memory, or loads the image in the background
    public final void displayImage(String url, ImageView imageView) {

        // Recorded before loading so that isReused can later tell whether this view still wants
        // this URL.
        viewUrls.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

        } else {
            PhotoToLoad p = new PhotoToLoad(this, url, imageView);
            executor.submit(new PhotosLoader(this, p));
            // The stub shows until BitmapDisplayer replaces it on the UI thread.
            imageView.setImageResource(R.drawable.stub);
        }
    }

    final boolean isReused(PhotoToLoad photoToLoad) {
        String tag = (String) viewUrls.get(photoToLoad.imageView);
        // A view with no entry, or one whose URL has since changed, counts as reused, for example
        // a list row that scrolled to another item.
        if (tag == null || !tag.equals(photoToLoad.url))
            return true;
        return false;
    }

}
