/*
 * Runs the picture service's update check in the background, and finally stops the service whether
 * the check succeeds or throws.
 */
package best.poems.free.Utilities;

import android.os.AsyncTask;

final class PictureTask extends AsyncTask {
	
	final PictureService service;

	PictureTask(PictureService service) {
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
