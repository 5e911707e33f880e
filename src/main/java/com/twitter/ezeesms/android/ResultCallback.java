/*
 * Receives a posting result string, such as Success or Failed.
 */
package com.twitter.ezeesms.android;

public abstract class ResultCallback {

   public abstract void onResult(String result);

}
