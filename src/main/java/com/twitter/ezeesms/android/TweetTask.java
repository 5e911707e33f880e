/*
 * Posts a text status on a background thread and reports the outcome to the callback on the UI
 * thread.
 */
package com.twitter.ezeesms.android;

import android.app.Activity;

import twitter4j.Twitter;
import twitter4j.TwitterException;

final class TweetTask implements Runnable {
    private final ResultCallback callback;
    private final Activity activity;
    private final Twitter twitter;
    private final String message;
    private double randomValue;

    TweetTask(final Twitter twitter, final String message, final Activity activity, final ResultCallback callback) {
        this.twitter = twitter;
        this.message = message;
        this.activity = activity;
        this.callback = callback;
    }

    public final void run() {
        String result = "Success";
        try {
            randomValue = Math.random();
            twitter.updateStatus(message);
        } catch (TwitterException e) {
            // Maps the error by substring: a message containing duplicate gives "duplicate", one
            // mentioning over 140 characters gives "CANCELLED", and any other gives "Failed". Only
            // TwitterException is caught here.
            result = e.getMessage().contains("duplicate") ? "duplicate" : (e.getMessage().contains("over 140 characters") ? "CANCELLED" : "Failed");
            e.printStackTrace();
        }
        activity.runOnUiThread(new TweetResultNotifier(this, callback, result));
    }
}
