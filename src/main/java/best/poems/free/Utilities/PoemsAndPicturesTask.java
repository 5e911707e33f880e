/*
 * A background job for the poems and pictures service: it checks for updates, stores the next
 * update time in preferences and uploads error reports. The finally block then stops the service
 * in every case.
 */
package best.poems.free.Utilities;

import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class PoemsAndPicturesTask extends AsyncTask {
	
	final PoemsAndPicturesService service;
	
	PoemsAndPicturesTask(PoemsAndPicturesService service) {
		this.service = service;
	}

	@Override
	protected final Object doInBackground(Object... params) {

		try {

			service.checkForUpdates();

			// update next update time in settings
			try {

				Calendar now = Calendar.getInstance();
				final String dateFormat = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat simpleDate = new SimpleDateFormat(dateFormat);

				// After new content, the next time is 24 / updatesPerDay hours ahead using integer
				// division, so 3 updates per day gives 8 hours.
				if (service.updated) {

					// new update added
					now.add(Calendar.HOUR, 24 / AppConfig.updatesPerDay);

					service.prefs.edit().putString(PreferenceKeys.updateTimeKey, simpleDate.format(now.getTime())).commit();

				} else {

					now.add(Calendar.HOUR, 1); // run the updater after 1
												// hour
					service.prefs.edit().putString(PreferenceKeys.updateTimeKey, simpleDate.format(now.getTime())).commit();
				}

			} catch (Exception e) {
			}

			// Runs even when saving the time failed, because the inner catch swallows that error.
			service.uploadErrorReports();

		}

		catch (Exception e) {
			AppUtils.logError("PoemsAndPicturesTask - doInBackground\n" + e.getLocalizedMessage(), service.getApplicationContext(), e, "PoemsAndPicturesService");
		} finally {
			service.stopSelf();
		}
		return null;
	}
}
