/*
 * Entry point for posting once logged in. Each call checks for a stored token, builds a fresh
 * authenticated client, and runs TweetTask or ImageUploadTask on a new thread, with the result
 * arriving later through the callback. Without a stored token, the callback gets "Failed" at once
 * on the calling thread.
 */
package com.twitter.ezeesms.android;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import best.poems.quotes.free.R;

import java.io.File;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public final class TwitterPoster {
    public static void postTweet(final Context context, final Activity activity, final String tweetMessage, final ResultCallback resultCallback) {
        if (LoginActivity.isLoggedIn(context)) {
            Thread tweetThread = new Thread(new TweetTask(twitterObject(context), tweetMessage, activity, resultCallback));
            tweetThread.start();
        } else {
            resultCallback.onResult("Failed");
        }
    }

    public static void postImage(final Context context, final Activity activity, final String imageMessage, final ResultCallback resultCallback) {
        if (LoginActivity.isLoggedIn(context)) {
            // Uploads always read this one fixed file under external storage; when it is absent,
            // ImageUploadTask reports "Not Found".
            final File file = new File(Environment.getExternalStorageDirectory() + "/savedpoems_images/Image999.jpg");
            final Thread tweetThread = new Thread(new ImageUploadTask(file, imageMessage, twitterObject(context), activity, resultCallback));
            tweetThread.start();
        } else {
            resultCallback.onResult("Failed");
        }
    }

    /**
     * Combines the app's consumer key and secret from resources with the access token pair that
     * AccessTokenTask saved.
     */
    static Twitter twitterObject(final Context context) {
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey(context.getResources().getString(R.string.twitter_consumer_key));
        cb.setOAuthConsumerSecret(context.getResources().getString(R.string.twitter_consumer_secret));
        cb.setOAuthAccessToken(LoginActivity.getOAuthToken(context));
        cb.setOAuthAccessTokenSecret(LoginActivity.getOAuthTokenSecret(context));
        Configuration conf = cb.build();
        return new TwitterFactory(conf).getInstance();
    }
}
