/*
 * Drives LoginActivity's Twitter OAuth sign-in from start to end against the local
 * TwitterApiServer. signIn does the WebView's part. It waits for the activity to load the
 * authorization address, fetches that address without following redirects, and hands the
 * redirect's Location to the activity's WebViewClient. The client must claim that URL, trade the
 * verifier for an access token, and finish the activity.
 */
package com.twitter.ezeesms.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import best.poems.free.Waits;
import best.poems.quotes.free.R;
import twitterstandin.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Signs in through LoginActivity against the Twitter stand-in. The WebView's part, the host's,
	 * is played here: it opens the authorization address and hands its redirect to the client.
	 */
	public static LoginActivity signIn() throws Exception {
		TwitterApiServer.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		WebView web = (WebView) login.findViewById(R.id.twitterLoginWebView);
		String authorize = Waits.until(() -> shadowOf(web).getLastLoadedUrl());
		HttpURLConnection page = (HttpURLConnection) new URL(authorize).openConnection();
		// The 302's Location carries the oauth_token and oauth_verifier the client needs, so the
		// header must be read rather than followed.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location")));
		Waits.until(() -> login.isFinishing());
		return login;
	}

	@Test
	public void signInGetsAndStoresTheAccessToken() throws Exception {
		String base = TwitterApiServer.start();
		// start() reuses the one running server, so signIn talks to this same base address.
		assertFalse(LoginActivity.isLoggedIn(org.robolectric.RuntimeEnvironment.getApplication()));
		LoginActivity login = signIn();
		assertTrue(shadowOf(((WebView) login.findViewById(R.id.twitterLoginWebView))).getLastLoadedUrl()
				.startsWith(base + "oauth/authorize?oauth_token="));
		assertEquals(1111, shadowOf(login).getResultCode());
		assertTrue(LoginActivity.isLoggedIn(login));
		// Access tokens from the server begin with "acc" and request tokens with "req", so this
		// prefix proves that the exchange took place.
		assertTrue(LoginActivity.getOAuthToken(login).startsWith("acc"));
	}
}
