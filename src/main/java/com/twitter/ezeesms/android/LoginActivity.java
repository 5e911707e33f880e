/*
 * Hosts the OAuth sign-in. onCreate builds a client from the consumer key and secret, shows a
 * loading dialog, and starts RequestTokenTask, which loads the authorization page into the
 * WebView. OAuthWebViewClient then catches the callback URL and starts AccessTokenTask to store
 * the access token. The static twitter and requestToken fields carry state between these threads,
 * and the static helpers let other classes, such as TwitterPoster, read the stored token.
 */
package com.twitter.ezeesms.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import best.poems.quotes.free.R;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class LoginActivity extends Activity {

	WebView webView;
	/**
	 * Shared with the worker tasks; requestToken is null until RequestTokenTask succeeds, and
	 * AccessTokenTask reads it afterwards.
	 */
	static Twitter twitter;
	static RequestToken requestToken;
	private static String consumerKey;
	private static String consumerSecret;
	AlertDialog loadingDialog;

	/**
	 * Logged in means only that a string is stored under demo_oauth_token; the secret is not
	 * checked.
	 */
	public static boolean isLoggedIn(Context context) {
		SharedPreferences pref = context.getSharedPreferences("demo_twitter_oauth", MODE_PRIVATE);
		String token = pref.getString("demo_oauth_token", null);
		if (token == null) {
			return false;
		}
		return true;
	}

	/**
	 * Returns null until AccessTokenTask has stored a token, and TwitterPoster passes the value
	 * straight into its client configuration.
	 */
	public static String getOAuthToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences("demo_twitter_oauth", MODE_PRIVATE);
		return pref.getString("demo_oauth_token", null);
	}

	public static String getOAuthTokenSecret(Context context) {
		SharedPreferences pref = context.getSharedPreferences("demo_twitter_oauth", MODE_PRIVATE);
		return pref.getString("demo_oauth_token_secret", null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter_login);
		LoginActivity.consumerKey = this.getResources().getString(R.string.twitter_consumer_key);
		LoginActivity.consumerSecret = this.getResources().getString(R.string.twitter_consumer_secret);
		if (consumerKey == null || consumerSecret == null) {
			try {
				setResult(2222);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		loadingDialog = new AlertDialog.Builder(this).create();
		loadingDialog.setCancelable(false);
		loadingDialog.setTitle(R.string.please_wait_title);
		View progressView = getLayoutInflater().inflate(R.layout.view_loading, null);
		final TextView textView = (TextView) progressView.findViewById(R.id.messageTextViewFromLoading);
		textView.setText(getString(R.string.authenticating_your_app_message));
		loadingDialog.setView(progressView);
		loadingDialog.show();
		webView = (WebView) findViewById(R.id.twitterLoginWebView);
		webView.setBackgroundColor(Color.TRANSPARENT);
		// The client shows or hides loadingDialog as pages load and intercepts the callback URL.
		webView.setWebViewClient(new OAuthWebViewClient(this));
		Log.d("LoginActivity", "Authorize....");
		ConfigurationBuilder cb = new ConfigurationBuilder();
		cb.setOAuthConsumerKey(consumerKey);
		cb.setOAuthConsumerSecret(consumerSecret);
		Configuration conf = cb.build();
		twitter = new TwitterFactory(conf).getInstance();
		// Fetching the request token is network work, so it runs off the UI thread; twitter must
		// be assigned first because the task reads it.
		Thread requestThread = new Thread(new RequestTokenTask(this));
		requestThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed here so that a dialog still showing does not outlive the activity.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}


}
