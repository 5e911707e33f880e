/*
 * Finishes the OAuth login on a background thread: it reads the verifier from the callback URI,
 * trades it with the shared request token for an access token, stores the token pair in private
 * preferences, and then closes LoginActivity with a result code. It must run after
 * RequestTokenTask has set LoginActivity.requestToken.
 */
package com.twitter.ezeesms.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import twitter4j.auth.AccessToken;

final class AccessTokenTask implements Runnable {

final LoginActivity loginActivity;       private final Uri callbackUri;

   AccessTokenTask(LoginActivity loginActivity, Uri callbackUri) {
    this.loginActivity = loginActivity;      this.callbackUri = callbackUri;
   }

   public void run() {
      String oauthVerifier = callbackUri.getQueryParameter("oauth_verifier");
      try {
         SharedPreferences pref = loginActivity.getSharedPreferences("demo_twitter_oauth", Context.MODE_PRIVATE);
         AccessToken accessToken = LoginActivity.twitter.getOAuthAccessToken(LoginActivity.requestToken, oauthVerifier);
         SharedPreferences.Editor edit = pref.edit();
         edit.putString("demo_oauth_token", accessToken.getToken());
         edit.putString("demo_oauth_token_secret", accessToken.getTokenSecret());
         edit.commit();
         // Result 1111 is set only after the token pair is committed; any exception from the
         // exchange or the storage step sets 2222 instead.
         loginActivity.setResult(1111);
      } catch (Exception e) {
         e.printStackTrace();
         loginActivity.setResult(2222);
      }
      loginActivity.finish();
   }
}
