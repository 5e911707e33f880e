/*
 * A click takes the latest poems screen's messageEdit text at that moment and sends it through
 * AppUtils.sendTextToApp to the package given at construction. A failure to start the share is
 * logged under the latest poems tag, and the user sees no message.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.AppUtils;

/**
 * Share button of the latest poems' share dialog: sends the text as edited in the dialog to one app, whose
 * package is given (WhatsApp or Viber).
 */
final class TextShareListener implements DialogInterface.OnClickListener {

	final LatestPoemsActivity activity;
	final String packageName;

	TextShareListener(LatestPoemsActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			AppUtils.sendTextToApp(activity, activity.messageEdit.getText().toString(), packageName);
		} catch (Exception ex) {
			AppUtils.logError("TextShareListener - onClick\n" + ex.getLocalizedMessage(), activity.context, ex, "LatestPoemsActivity");
		}
	}
}
