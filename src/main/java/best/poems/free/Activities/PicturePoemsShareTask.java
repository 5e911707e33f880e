/*
 * Downloads one picture in the background, then either saves a permanent copy or prepares it for
 * sharing. The caller sets activity.pendingImageLink and activity.shareMode before execute.
 * onPreExecute picks the loading message from the mode. doInBackground fetches the bitmap, writes
 * it to external storage and records success in saved. onPostExecute uses saved and the mode to
 * open a chooser, post to Twitter or report the saved copy, and then closes the loading dialog
 * shown at the start.
 */
package best.poems.free.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ImagePaths;
import best.poems.free.Utilities.TwitterAction;
import best.poems.free.Utilities.TwitterResult;
import best.poems.free.Utilities.AppPackages;
import best.poems.quotes.free.R;

import com.twitter.ezeesms.android.TwitterPoster;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the image at activity.pendingImageLink, then either prepares a share intent or saves a
 * copy, chosen by activity.shareMode.
 */
final class PicturePoemsShareTask
extends AsyncTask {
    /**
     * This is built only in the non-copy branch; in copy mode it stays null.
     */
    Intent shareIntent;
    final PicturePoemsActivity activity;
    String caption = "";
    // Set once the downloaded picture is written to its file.
    boolean saved = false;

    PicturePoemsShareTask(PicturePoemsActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null after logging when the connection or read fails, and also when BitmapFactory
     * cannot decode the data.
     */
    private Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            // A malformed link or a network error lands in the catch below, and bitmap stays null.
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            is = conn.getInputStream();
            bis = new BufferedInputStream(is, 8192);
            bitmap = BitmapFactory.decodeStream(bis);
        }
        catch (Exception err) {
            AppUtils.logError("loadBitmap\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
        finally {
            if (bis != null) {
                try {
                    bis.close();
                }
                catch (IOException ignored) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        try {
            // A null shareMode throws here and is caught by the outer catch, which leaves saved
            // false.
            if (!this.activity.shareMode.equals("copy")) {
                // If bm is null, compress throws into the inner catch, and saved stays false.
                Bitmap bm = this.loadBitmap(this.activity.pendingImageLink);
                try {
                    String root = Environment.getExternalStorageDirectory().toString();
                    // mkdir creates only the last directory level; if it fails, opening the stream
                    // throws into the inner catch.
                    File myDir = new File(String.valueOf(root) + "/savedpoems_images");
                    if (!myDir.exists()) {
                        myDir.mkdir();
                    }
                    // The same file name is reused, so each share overwrites the previous picture.
                    File file = new File(myDir, "Image999.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    // The stream is closed in finally even if compress throws, and that exception
                    // still reaches the catch.
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // Quality 100 is the highest JPEG setting.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // This is reached only when every step above succeeded, and it is the flag
                    // that onPostExecute checks.
                    this.saved = true;
                }
                catch (Exception err) {
                    AppUtils.logError("saveimage\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
                }
                // This runs even when saving failed, and the URI comes from
                // ImagePaths.sampleImagePath, not from the File built above.
                this.activity.imageUri = Uri.parse(ImagePaths.sampleImagePath);
                this.shareIntent = new Intent(Intent.ACTION_SEND);
                this.shareIntent.setType("image/jpeg");
                this.shareIntent.putExtra(Intent.EXTRA_STREAM, this.activity.imageUri);
            } else {
                // Copy mode downloads the same way, but it writes under DCIM/BestPoems and builds
                // no share intent.
                Bitmap bm = this.loadBitmap(this.activity.pendingImageLink);
                try {
                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(String.valueOf(root) + "/DCIM/BestPoems");
                    // A millisecond timestamp name, such as 1234567890123.jpg, keeps each saved
                    // copy apart. Two saves in the same millisecond would share a name, and the
                    // older file is deleted first.
                    String fname = String.valueOf(System.currentTimeMillis()) + ".jpg";
                    if (!myDir.exists()) {
                        myDir.mkdir();
                    }
                    File file = new File(myDir, fname);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    // In copy mode this flag leads onPostExecute to the saved-image message.
                    this.saved = true;
                }
                catch (Exception err) {
                    AppUtils.logError("saveparmanentimage\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
                }
            }
        }
        catch (Exception err) {
            AppUtils.logError("picturesharesync doinbackground\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
        return null;
    }

    /**
     * "share" and the two package-bound modes open a chooser with request code 999. "twitter"
     * posts through TwitterPoster. Any other mode, including "copy" with its null intent, shows
     * the saved message. When the picture was not saved (a failed download), none of these runs.
     */
    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            if (!this.saved) {
                // nothing to share and no copy to report
            } else if (this.activity.shareMode.equals("share")) {
                this.activity.startActivityForResult(Intent.createChooser(this.shareIntent, "Share Image"), 999);
            } else if (this.activity.shareMode.equals("whatsapp")) {
                // setPackage limits the intent to that one app, so the chooser offers only its
                // matching targets.
                this.shareIntent.setPackage(AppPackages.whatsAppPackage);
                this.activity.startActivityForResult(Intent.createChooser(this.shareIntent, "Share Image"), 999);
            } else if (this.activity.shareMode.equals("viber")) {
                this.shareIntent.setPackage(AppPackages.viberPackage);
                this.activity.startActivityForResult(Intent.createChooser(this.shareIntent, "Share Image"), 999);
            } else if (this.activity.shareMode.equals("twitter")) {
                try {
                    // The wait dialog is separate from loadingDialog, which is still closed below.
                    this.activity.waitDialog.setIndeterminate(true);
                    this.activity.waitDialog.setIcon(R.drawable.icon);
                    this.activity.waitDialog.setTitle("Please Wait");
                    this.activity.waitDialog.setCancelable(true);
                    this.activity.waitDialog.setMessage("Sharing to Twitter");
                    this.activity.waitDialog.show();
                    this.activity.imageUri.toString();
                    // The wait dialog stays up until the callback dismisses it. If posting cannot
                    // start, it is closed here and the failure shown.
                    TwitterPoster.postImage(this.activity.context, this.activity, "Peom Picture", new PicturePoemsTwitterCallback(this));
                }
                catch (Exception err) {
                    this.activity.waitDialog.dismiss();
                    // A failure to start posting is reported with the same failed message that a
                    // callback failure shows.
                    AppConfig.showTwitterMessage(TwitterAction.TWITTER_POST, TwitterResult.FAILED, this.activity.context);
                    AppUtils.logError("picturesharesync twitter\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
                }
            } else {
                AppUtils.showMessage(this.activity.context, ImagePaths.savedImageMessage);
            }
            // This is reached after every branch, including the unsaved case, unless a chooser
            // call throws; in that case only the log runs and the loading dialog stays open.
            this.activity.loadingDialog.dismiss();
        }
        catch (Exception err) {
            AppUtils.logError("picturesharesync on post execute\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            // A null shareMode throws here, so the error is logged and the dialog is not shown.
            if (this.activity.shareMode.equals("copy")) {
                this.activity.loadingDialog.setMessage("Saving...");
            } else if (this.activity.shareMode.equals("whatsapp")) {
                this.activity.loadingDialog.setMessage("Sharing to Whatsapp ...");
            } else if (this.activity.shareMode.equals("viber")) {
                this.activity.loadingDialog.setMessage("Sharing to Viber ...");
            } else if (this.activity.shareMode.equals("twitter")) {
                this.activity.loadingDialog.setMessage("Sharing to Twitter ...");
            } else {
                // "share" and any unknown mode get the plain Loading message.
                this.activity.loadingDialog.setMessage("Loading...");
            }
            this.activity.loadingDialog.show();
        }
        catch (Exception err) {
            AppUtils.logError("PicturesShareAsync - onpostexecute\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
    }
}
