/*
 * Hands the reader's messageInput text, read at click time, to AppUtils.sendTextToApp with the
 * package chosen when the dialog was built. If that app cannot take the share, the error is logged
 * and the dialog simply closes.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.AppUtils;

/**
 * Share button of the reader's share dialog: sends the text as edited in the dialog to one app, whose
 * package is given (WhatsApp or Viber).
 */
final class PoemShareToAppListener implements DialogInterface.OnClickListener {

	final PoemActivity activity;
	final String packageName;

	PoemShareToAppListener(PoemActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			AppUtils.sendTextToApp(activity, activity.messageInput.getText().toString(), packageName);
		} catch (Exception ex) {
			AppUtils.logError("PoemShareToAppListener - onClick\n" + ex.getLocalizedMessage(), activity.context, ex, "PoemActivity");
		}
	}
}
