/*
 * Delivers an image upload's result string to the caller's callback; ImageUploadTask posts it with
 * runOnUiThread so that onResult runs on the UI thread.
 */
package com.twitter.ezeesms.android;

final class ImageResultNotifier implements Runnable {

   final ImageUploadTask imageTask;
   private final ResultCallback callback;
   private final String result;

   ImageResultNotifier(ImageUploadTask imageTask, ResultCallback callback, String result) {
      this.imageTask = imageTask;
      this.callback = callback;
      this.result = result;
   }

   public void run() {
      callback.onResult(this.result);
   }

}
