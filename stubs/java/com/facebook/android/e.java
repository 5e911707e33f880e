/*
 * Stand-in for the old Facebook Android SDK's Facebook.DialogListener, obfuscated as e: how a
 * sign-in ends. Written from the app's FacebookCallback.
 */
package com.facebook.android;

import android.os.Bundle;

public interface e {

	/** onCancel: the user cancelled. */
	void a();

	/** onComplete: signed in; the values hold "access_token" and "expires_in". */
	void a(Bundle values);

	/** onFacebookError */
	void a(a_2 error);

	/** onError: the dialog failed. */
	void a(f error);
}
