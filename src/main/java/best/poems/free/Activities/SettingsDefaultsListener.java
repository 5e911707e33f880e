/*
 * When its dialog button is clicked, writes default text colour, background colour, text size,
 * style, font and a "def" flag into the given preferences. It then confirms with a toast.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Toast;

import best.poems.free.Utilities.PrefKeys;

/**
 * Resets colour, text size, style and font preferences to fixed values.
 */
final class SettingsDefaultsListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;
	
	private final SharedPreferences preferences;
	
	SettingsDefaultsListener(SettingsActivity settingsActivity, SharedPreferences prefs) {

		activity = settingsActivity;
		preferences = prefs;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

		// Each value is committed in its own edit, so the writes happen one at a time and earlier
		// ones stay saved if a later one fails.
		preferences.edit().putInt(PrefKeys.colorKey,
				Color.BLACK).commit();
		preferences.edit().putInt(PrefKeys.bgColorKey,
				-65820).commit();
		preferences.edit().putInt(PrefKeys.textSizeKey,
				19).commit();
		// Style and font are stored as strings, unlike the int values.
		preferences.edit().putString(PrefKeys.styleKey, "2")
				.commit();
		preferences.edit()
				.putString(PrefKeys.fontKey,
						"MICROSS.TTF").commit();
		preferences.edit().putInt("def", 0).commit();

		Toast.makeText(activity,
				"Done default settings!!!",
				Toast.LENGTH_SHORT).show();

	}
}
