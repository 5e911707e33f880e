/*
 * Passes a tweet's result string to the caller's callback; TweetTask posts it through
 * runOnUiThread so that onResult runs on the UI thread.
 */
package com.twitter.ezeesms.android;

final class TweetResultNotifier implements Runnable {
    final TweetTask tweetTask;
    private final ResultCallback callback;
    private final String result;

    TweetResultNotifier(final TweetTask tweetTask, final ResultCallback callback, final String result) {
        this.tweetTask = tweetTask;
        this.callback = callback;
        this.result = result;
    }

    public final void run() {
        callback.onResult(result);
    }
}
