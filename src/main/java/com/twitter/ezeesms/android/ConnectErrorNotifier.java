/*
 * Runs on the UI thread when fetching the request token fails: it hides the loading dialog, shows
 * a short toast and closes the login screen.
 */
package com.twitter.ezeesms.android;

import android.widget.Toast;

final class ConnectErrorNotifier implements Runnable {

   final RequestTokenTask task;

   ConnectErrorNotifier(RequestTokenTask task) {
      this.task = task;
   }

   public void run() {
      task.loginActivity.loadingDialog.cancel();
      Toast.makeText(task.loginActivity, "ERROR: In Connceting twitter Pleas try later", Toast.LENGTH_SHORT).show();
      task.loginActivity.finish();
   }

}
