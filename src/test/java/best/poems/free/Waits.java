package best.poems.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until background work (AsyncTasks, threads, the stand-in servers) has
 * given a value; fails after ten seconds.
 */
public final class Waits {

	public static <T> T until(Callable<T> value) throws Exception {
		for (int i = 0; i < 400; i++) {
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
