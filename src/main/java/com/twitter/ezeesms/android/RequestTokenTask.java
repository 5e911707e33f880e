/*
 * Gets an OAuth request token off the UI thread, using the callback URL that OAuthWebViewClient
 * watches for. It then posts LoadAuthUrlTask on success or ConnectErrorNotifier on any exception.
 */
package com.twitter.ezeesms.android;

final class RequestTokenTask implements Runnable {

   final LoginActivity loginActivity;

   RequestTokenTask(LoginActivity loginActivity) {
      this.loginActivity = loginActivity;
   }

   public void run() {
      try {
         LoginActivity.requestToken = LoginActivity.twitter.getOAuthRequestToken("x-demo-twitter://demotwitterlogin");
      } catch (Exception e) {
         loginActivity.runOnUiThread(new ConnectErrorNotifier(this));
         return;
      }
      loginActivity.runOnUiThread(new LoadAuthUrlTask(this));
   }

}
