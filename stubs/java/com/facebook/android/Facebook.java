/*
 * Stand-in for the old Facebook Android SDK's Facebook class: the session (access token and its
 * expiry), sign-in, logout and Graph requests. Written from the app's calls (FacebookPoster,
 * FacebookCallback, PostTask); nothing goes to the network. Sign-in succeeds unless the app id is
 * empty, which Facebook refuses (the listener gets a FacebookError);
 * "me" answers a fixed user, and a POST to "me/feed" keeps its message in posts and answers a new
 * post id.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Facebook {

	/** How a sign-in ends. */
	public interface DialogListener {

		/** Signed in; the values hold "access_token" and "expires_in". */
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);

		/** The dialog failed. */
		void onError(DialogError error);

		/** The user cancelled. */
		void onCancel();
	}

	/** The messages posted to "me/feed", oldest first. */
	public static final List<String> posts = Collections.synchronizedList(new ArrayList<String>());

	private static int lastPostId = 0;

	// How long a sign-in lasts, in seconds.
	private static final long SESSION_SECONDS = 3600;

	private final String appId;
	private String accessToken = null;
	private long accessExpires = 0;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * Signs in at once and completes the listener with the new token and its lifetime
	 * in seconds, as "access_token" and "expires_in". An empty app id is refused.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		if (appId == null || appId.isEmpty()) {
			listener.onFacebookError(new FacebookError("Invalid application ID"));
			return;
		}
		accessToken = "stand-in-token-" + appId;
		accessExpires = System.currentTimeMillis() + SESSION_SECONDS * 1000;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_SECONDS));
		listener.onComplete(values);
	}

	/** Sets the time the session expires, in milliseconds since 1970; 0 means never. */
	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	/** Forgets the token and its expiry. */
	public String logout(Context context) {
		// The SDK's logout also clears the web view cookies and returns the answer of its
		// expire-session request. This stub clears only the two fields and returns a fixed "true".
		accessToken = null;
		accessExpires = 0;
		return "true";
	}

	/** A Graph GET request. Only "me" is known: the signed-in user. */
	public String request(String graphPath) {
		if ("me".equals(graphPath) && isSessionValid()) {
			return "{\"id\":\"1\",\"name\":\"Stand-in user\"}";
		}
		return "false";
	}

	/**
	 * A Graph request with parameters. A signed-in POST to "me/feed" keeps the "message" parameter
	 * and answers the new post's id; anything else answers "false".
	 */
	public String request(String graphPath, Bundle params, String httpMethod) {
		if ("me/feed".equals(graphPath) && "POST".equals(httpMethod) && isSessionValid()) {
			int id;
			synchronized (posts) {
				posts.add(params.getString("message"));
				id = ++lastPostId;
			}
			return "{\"id\":\"" + id + "\"}";
		}
		return "false";
	}

	/** A token that has not expired. */
	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/** The access token, or null. */
	public String getAccessToken() {
		return accessToken;
	}

	/** The expiry time in milliseconds since 1970, 0 for none. */
	public long getAccessExpires() {
		return accessExpires;
	}

	/** Sets the access token (null signs out). */
	public void setAccessToken(String token) {
		accessToken = token;
	}
}
