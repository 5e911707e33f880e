/*
 * Runs the SMS service's update check in the background, and finally stops the service even if the
 * check throws.
 */
package best.poems.free.Utilities;

import android.os.AsyncTask;

final class SmsTask extends AsyncTask {
	
	final SMSService service;

	SmsTask(SMSService service) {
		this.service = service;
	}

	@Override
	protected final Object doInBackground(Object... params) {

		try {

			service.checkForUpdates();

		}

		catch (Exception e) {

		} finally {
			service.stopSelf();
		}
		return null;
	}
}
