/*
 * Stand-in for Google Analytics' EasyTracker (the v2/v3 "tracking.android" library), obfuscated
 * as p: a(Context) gives the one tracker, b(Activity) reports an activity's start, a() its stop.
 * Written from the app's calls; it sends and records nothing but the activity now started.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class p {

	private static p tracker;

	// The class name of the activity started last and not stopped since, or null.
	private String startedActivity = null;

	/** The tracker (EasyTracker.getInstance). */
	public static synchronized p a(Context context) {
		if (tracker == null) {
			tracker = new p();
		}
		return tracker;
	}

	/** activityStart */
	public void b(Activity activity) {
		startedActivity = activity.getClass().getName();
	}

	/** activityStop */
	public void a() {
		startedActivity = null;
	}
}
