/*
 * Handles a change to a settings list by parsing the chosen entry value as an int and committing
 * it synchronously to the default shared preferences.
 */
package best.poems.free.Activities;

import android.preference.Preference;
import android.preference.PreferenceManager;

import best.poems.free.Utilities.AppUtils;

/**
 * Stores the value chosen in the text colour, background colour or text size list as an int under
 * the list's key, the type the poem views read.
 */
final class SettingsIntValueListener implements Preference.OnPreferenceChangeListener {

	final SettingsActivity activity;

	SettingsIntValueListener(SettingsActivity activity) {

		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {

		try {
			// newValue must be a String of digits: "18" stores 18, while a non-numeric value
			// throws and is only logged.
			PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putInt(preference.getKey(), Integer.parseInt((String) newValue)).commit();
		} catch (Exception e) {
			AppUtils.logError("SettingsIntValueListener - onPreferenceChange\n" + e.getLocalizedMessage(), activity.appContext, e, "SettingsActivity");
		}
		// Returns true even after a parse failure, so the list still accepts the new choice.
		return true;
	}
}
