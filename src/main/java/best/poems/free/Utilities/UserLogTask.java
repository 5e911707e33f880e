/*
 * Runs UserLogService.uploadUserLog on a background thread; any exception is logged with the
 * service as context, and the finally block always stops the service.
 */
package best.poems.free.Utilities;

import android.os.AsyncTask;

/**
 * Sends the device record of UserLogService off the main thread, then stops the service.
 */
final class UserLogTask extends AsyncTask {

	final UserLogService service;

	UserLogTask(UserLogService service) {
		this.service = service;
	}

	@Override
	protected final Object doInBackground(Object... params) {

		try {

			service.uploadUserLog();

		}

		catch (Exception e) {
			AppUtils.logError("UserLogTask - doInBackground\n" + e.getLocalizedMessage(), service, e, "UserLogTask");
		} finally {
			// The service stops whether the upload succeeded or failed.
			service.stopSelf();
		}
		// The task has no result; null satisfies the raw Object return type.
		return null;
	}
}
