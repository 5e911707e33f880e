/*
 * Posts a status with an attached image file on a background thread, then reports one of three
 * strings to the callback on the UI thread: "Success", "Not Found" when the file is missing, or
 * "Failed" when any exception is thrown.
 */
package com.twitter.ezeesms.android;

import android.app.Activity;
import android.util.Log;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;

final class ImageUploadTask implements Runnable {

   private final Activity activity;
   private final ResultCallback callback;
   private final String message;
   private final Twitter twitter;
   private final File imageFile;
   private double randomValue;

   ImageUploadTask(File imageFile, String message,  Twitter twitter, Activity activity, ResultCallback callback) {
      this.imageFile = imageFile;
      this.message = message;
      this.twitter = twitter;
      this.activity = activity;
      this.callback = callback;
   }

   public void run() {
      String result = "Success";
      try {
         randomValue = Math.random();

         if (imageFile.exists()) {
            StatusUpdate update = new StatusUpdate(message);
            update.setMedia(imageFile);
            twitter.updateStatus(update);
         } else {
            Log.d("HelperMethods", "----- Invalid File ----------");
            result = "Not Found";
         }
      } catch (final Exception e) {
         e.printStackTrace();
         result = "Failed";
      }

      // The result goes back through the activity so the callback can touch views, and it is
      // posted whichever branch was taken, including both failure branches.
      activity.runOnUiThread(new ImageResultNotifier(this, callback, result));
   }

}
