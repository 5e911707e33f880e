/*
 * Wraps a TextToSpeech engine: the constructor starts it with this object as its init listener,
 * onInit records whether start-up succeeded, and callers check isReady and isDataInstalled before
 * calling speak.
 */
package best.poems.free.Utilities;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * The phone's speech engine for the poem reader. The engine starts at once and reports through
 * onInit; the reader speaks only once it is ready and its voice data is installed (the result of
 * the reader's data check, set by setDataAvailable).
 */
public final class TtsHelper implements TextToSpeech.OnInitListener {

	final Context context;
	TextToSpeech textToSpeech;
	/**
	 * Volatile, so a value written by onInit is seen by any thread that reads isReady.
	 */
	private volatile boolean ready = false;
	// True until the data check says otherwise, because the reader may speak before its answer.
	private boolean dataAvailable = true;

	public TtsHelper(Context context) {
		this.context = context;
		// A failure here is logged rather than thrown, so the helper is still created;
		// textToSpeech then stays null.
		try {
			textToSpeech = new TextToSpeech(context, this);
		} catch (Exception e) {
			AppUtils.logError("TtsHelper - constructor\n" + e.getLocalizedMessage(), context, e, "TtsHelper");
		}
	}

	@Override
	public void onInit(int status) {
		// Any status other than SUCCESS, such as ERROR, leaves ready false.
		ready = status == TextToSpeech.SUCCESS;
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isDataInstalled() {
		return dataAvailable;
	}

	public void setDataAvailable(boolean available) {
		dataAvailable = available;
	}

	/**
	 * Speaks the text, dropping anything still queued.
	 */
	public void speak(String text) {
		try {
			textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		} catch (Exception e) {
			AppUtils.logError("TtsHelper - speak\n" + e.getLocalizedMessage(), context, e, "TtsHelper");
		}
	}

	public TextToSpeech getTextToSpeech() {
		return textToSpeech;
	}
}
