/*
 * Shows the settings progress dialog, reads the poem count from CategoryDbHelper off the UI
 * thread, and writes it into the totalPoemsPref summary before dismissing the dialog. The count
 * passes from the background step to onPostExecute through the poemCount field.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.database.CategoryDbHelper;

/**
 * Counts the stored poems in the background and shows the total in the totalPoemsPref summary.
 */
final class SettingsFirstTimeTask extends
			AsyncTask<Object, Object, Object> {
		final SettingsActivity activity;
		
		/**
		 * Holds the poem count. It stays 0 if the query fails.
		 */
		long  poemCount;
		
		SettingsFirstTimeTask(SettingsActivity activity){
			
			this.poemCount = 0;
			this.activity = activity;
		}
		
		@Override
		protected final Object doInBackground(final Object... params) {

			
			// A new helper is created on the background thread for each run.
			CategoryDbHelper poemDb = new CategoryDbHelper(activity.appContext);
			try {

				this.poemCount = poemDb.getPoemCount();

			} catch (Exception e) {
				
				AppUtils.logError("FirstTimeAPP - doInBackground\n" + e.getLocalizedMessage(), activity.appContext, e, "SettingsActivity");

			}

			return null;
		}

		@Override
		protected final void onPostExecute(final Object result) {

			// For example, a count of 250 appends "250" straight after totalPoemsLabel, with no
			// separator added here.
			activity.totalPoemsPref.setSummary(SyncMessages.totalPoemsLabel
					+ String.valueOf(this.poemCount));
			activity.progressDialog.dismiss();

			super.onPostExecute(result);

		}

		@Override
		protected final void onPreExecute() {

			activity.progressDialog.show();
			super.onPreExecute();

		}
	}
