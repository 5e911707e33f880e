/*
 * Gives tests one polling loop. Each round drains the main looper so that posted results reach the
 * main thread, then asks the callable. Null and Boolean.FALSE both count as not ready, and the
 * loop sleeps 25 ms between rounds.
 */
package best.poems.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until background work (AsyncTasks, threads, the stand-in servers) has
 * given a value; fails after thirty seconds.
 */
public final class Waits {

	public static <T> T until(Callable<T> value) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			T v = value.call();
			if (v != null && !Boolean.FALSE.equals(v)) {
				return v;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out waiting");
	}
}
