/*
 * Stand-in for the old Facebook Android SDK's DialogError, obfuscated as f: the sign-in dialog
 * could not be shown or loaded, handed to the sign-in listener.
 */
package com.facebook.android;

public class f extends Exception {

	public f(String message) {
		super(message);
	}
}
