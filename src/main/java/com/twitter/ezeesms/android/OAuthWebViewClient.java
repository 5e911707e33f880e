/*
 * Ties the login WebView to the OAuth flow: it shows the loading dialog while a page loads, hides
 * it when loading ends, and hands the callback URL to AccessTokenTask instead of loading it.
 */
package com.twitter.ezeesms.android;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OAuthWebViewClient extends WebViewClient {

   final LoginActivity loginActivity;

   OAuthWebViewClient(LoginActivity loginActivity) {
      this.loginActivity = loginActivity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);

     if(loginActivity.loadingDialog!=null){
         loginActivity.loadingDialog.cancel();
        }
   }
   @Override
   public void onPageStarted(WebView view, String url, Bitmap icon) {
      super.onPageStarted(view, url, icon);

     if(loginActivity.loadingDialog!=null){
        loginActivity.loadingDialog.show();
        }
   }
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Matches by substring, so any URL containing the callback scheme and host counts; returning
      // true stops the WebView from navigating there.
      if(url.contains("x-demo-twitter://demotwitterlogin")){
         Uri uri = Uri.parse(url); Thread accessThread;
         try {
            accessThread = new Thread(new AccessTokenTask(loginActivity, uri));
            accessThread.start();
            return true;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return false;
   }

}
