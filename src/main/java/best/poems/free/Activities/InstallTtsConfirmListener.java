/*
 * A click starts the platform TextToSpeech install-data action. If the action cannot start, for
 * example because no app handles it, the failure is logged to the error reports instead of
 * crashing the reader.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import best.poems.free.Utilities.AppUtils;

/**
 * Install button of the reader's "Install TTS Data" dialog: opens the engine's voice data
 * installer.
 */
final class InstallTtsConfirmListener implements DialogInterface.OnClickListener {

	final PoemActivity activity;

	InstallTtsConfirmListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
			activity.startActivity(intent);
		} catch (Exception ex) {
			// The dialog still closes after a failure, and the user gets no message.
			AppUtils.logError("InstallTtsConfirmListener - onClick\n" + ex.getLocalizedMessage(), activity.context, ex, "PoemActivity");
		}
	}
}
