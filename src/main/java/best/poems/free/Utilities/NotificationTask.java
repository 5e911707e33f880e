/*
 * Runs the service's web fetch off the UI thread; the finally block stops the service even when
 * the fetch throws.
 */
package best.poems.free.Utilities;

import android.os.AsyncTask;

final class NotificationTask extends AsyncTask {
	
	final NotificationService service;
	
	NotificationTask(NotificationService service) {
		this.service = service;
	}

	@Override
	protected final Object doInBackground(Object... params) {

		try {

			service.fetchDataFromWeb();

		}

		catch (Exception e) {

		} finally {
			service.stopSelf();
		}
		return null;
	}
}
