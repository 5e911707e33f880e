/*
 * Stand-in for the old Facebook Android SDK's FacebookError: an error answer
 * from Facebook, handed to the sign-in listener. Unchecked, like the SDK's.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
