/*
 * Stand-in for the old Facebook Android SDK's FacebookError, obfuscated as a_2: an error answer
 * from Facebook, handed to the sign-in listener. Unchecked, like the SDK's.
 */
package com.facebook.android;

public class a_2 extends RuntimeException {

	public a_2(String message) {
		super(message);
	}
}
