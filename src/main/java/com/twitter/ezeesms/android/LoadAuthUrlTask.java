/*
 * Loads the request token's authorization page into the login WebView; it runs on the UI thread
 * after RequestTokenTask succeeds.
 */
package com.twitter.ezeesms.android;

final class LoadAuthUrlTask implements Runnable {

   final RequestTokenTask task;

   LoadAuthUrlTask(RequestTokenTask task) {
      this.task = task;
   }

   public void run() {
      task.loginActivity.webView.loadUrl(LoginActivity.requestToken.getAuthorizationURL());
   }

}
