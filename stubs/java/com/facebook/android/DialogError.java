/*
 * Stand-in for the old Facebook Android SDK's DialogError: the sign-in dialog
 * could not be shown or loaded, handed to the sign-in listener.
 */
package com.facebook.android;

public class DialogError extends Throwable {

	public DialogError(String message) {
		super(message);
	}
}
