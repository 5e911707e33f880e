/*
 * Provides a JUnit rule and helpers for tests that talk to PoemsServer. before() starts a server
 * and redirects AppConfig.webServiceUrl to it, and after() stops it, so the URL keeps pointing at
 * a stopped server until the next rule replaces it. startedService and runService do the system's
 * part, which Robolectric only records: they read the started-service queue, create the service,
 * and then wait through Waits until it stops itself.
 */
package best.poems.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import best.poems.free.Utilities.AppConfig;
import poemsserver.PoemsServer;

/**
 * The replacement web service of stubs/server, started on 127.0.0.1 for one test with
 * AppConfig.webServiceUrl pointed at it.
 */
public final class WebService extends ExternalResource {

	public PoemsServer server;

	@Override
	protected void before() throws Throwable {
		server = PoemsServer.start();
		AppConfig.webServiceUrl = server.url;
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** The next started service of the type, the ones before it skipped. */
	public static Intent startedService(Class<? extends Service> type) {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// getNextStartedService consumes the queue, and it gives null once the queue is empty. If
		// no intent of the type remains, started becomes null and this loop throws
		// NullPointerException.
		while (!started.getComponent().getClassName().equals(type.getName())) {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		}
		return started;
	}

	/** Creates the service, as the system does, and waits until its task stops it. */
	public static void runService(Class<? extends Service> type, Intent intent) throws Exception {
		Service service = Robolectric.buildService(type, intent).create().get();
		waitFor(() -> shadowOf(service).isStoppedBySelf());
	}

	/** Fails unless the "yyyy-MM-dd HH:mm:ss" time is the hours ahead of now, within a minute. */
	public static void assertHoursAhead(int hours, String time) throws ParseException {
		long ahead = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - System.currentTimeMillis();
		// Worked example: hours 2 and a time 7,230 s ahead give 7,230,000 − 7,200,000 = 30,000 ms,
		// which is inside the 60,000 ms window. The text is parsed in the default time zone.
		assertTrue(time, Math.abs(ahead - hours * 3600000L) < 60000);
	}

	/** Runs the main looper until the condition holds, for at most 30 s. */
	public static void waitFor(BooleanSupplier done) throws Exception {
		Waits.until(() -> done.getAsBoolean());
	}
}
