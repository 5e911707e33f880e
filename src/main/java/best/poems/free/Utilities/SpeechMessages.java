/*
 * Static texts for the speech engine: not ready yet, voice data missing with an offer to install
 * it, and speech settings that cannot be opened.
 */
package best.poems.free.Utilities;

/**
 * Texts about the phone's speech engine.
 */
public final class SpeechMessages {

	public static String noTtsDataMessage    = "The speech engine is not ready yet. Please try again in a moment.";
	public static String installTtsMessage   = "Listening needs the voice data of the speech engine. Do you want to install it now?";
	public static String settingsUnsupported = "The speech settings cannot be opened on this phone.";

}
