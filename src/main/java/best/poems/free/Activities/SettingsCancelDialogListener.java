/*
 * Settings dialog button listener that cancels the clicked dialog, so the dialog closes through
 * its cancel path.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class SettingsCancelDialogListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	SettingsCancelDialogListener(SettingsActivity activity){

		this.activity = activity;
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
	}
}
