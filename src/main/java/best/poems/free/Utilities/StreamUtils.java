/*
 * Provides copy, which moves the remaining bytes of one stream into another.
 */
package best.poems.free.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers for downloads. Failures reach the caller, which runs them inside its own try.
 */
public final class StreamUtils {

	/**
	 * Copies everything left in the input to the output; closes neither.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int count;
		// Each pass writes only the count bytes just read, since a read often fills less than the
		// 4096-byte buffer, the last one especially.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		out.flush();
	}
}
