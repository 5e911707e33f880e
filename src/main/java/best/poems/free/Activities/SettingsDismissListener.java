/*
 * Settings dialog button listener whose click handler is empty, so a click does nothing further.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class SettingsDismissListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;
	
	SettingsDismissListener(SettingsActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {

	}
}
