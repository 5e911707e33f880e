package best.poems.free.Utilities;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The Speech Player Class can convert a text string to speech
 * and play the speech.
 */
public final class SpeechPlayer implements MediaPlayer.OnCompletionListener {

    Context context;
    ArrayList textChunks;
    MediaPlayer player;
    int chunkIndex = 0;
    String language = "en";

    /**
     * Initializes the Speech Player Class
     * 
     * @param context
     */
    public SpeechPlayer(Context context) {
        this.context = context;
    }

    // stops playing speech
    public final void stop() {
        try {

            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Splits the message into chunks of under 100 characters and plays the first one. onCompletion
     * plays the rest in order. When offline, only a message is shown. Any exception reaches the
     * caller unchecked.
     */
    public final void speak(String message) {

        // maximum number of characters sent per speech request
        int maxLength = 100;

        try {
            if (AppUtils.isNetworkAvailable(context)) {

                // the speech of an earlier call stops, and the new text starts at its first chunk
                stop();
                chunkIndex = 0;
                textChunks = new ArrayList();
                language = PreferenceManager.getDefaultSharedPreferences(context).getString(PreferenceKeys.selectLangKey, "en");

                if (message.length() > maxLength) {

                    String msg = message;

                    while (msg.length() > 0) {
                        if (msg.length() > maxLength) {

                            // Takes at most 99 characters, then cuts back to the last space so
                            // that a word is not split across two requests. A run without a
                            // space is sent as it is.
                            String text = msg.substring(0, maxLength - 1);
                            if (text.lastIndexOf(" ") > 0)
                                text = text.substring(0, text.lastIndexOf(" "));

                            textChunks.add(text);

                            msg = msg.substring(text.length());

                        } else {
                            textChunks.add(msg);
                            msg = "";
                        }
                    }
                } else {
                    textChunks.add(message);
                }

                String textData = (String) textChunks.get(0);

                // http request to google translator
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource("http://translate.google.com/translate_tts?tl=" + language + "&q="
                        + URLEncoder.encode(textData, "UTF-8"));
                player.prepare();
                player.start();

                // Counts the chunks started so far. onCompletion compares it with
                // textChunks.size() to know when the sequence is done.
                chunkIndex++;

                // From here on, each finished chunk triggers playback of the next one through
                // onCompletion.
                player.setOnCompletionListener(this);
            } else {
                AppUtils.showMessage(context, ConnectionMessages.noInternet);
            }
        } catch (Exception e) {
            // pass the failure on to the caller without declaring it
            throw SpeechPlayer.<RuntimeException>rethrowUnchecked(e);
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

        // Every chunk has been started, so the last player is only released.
        if (chunkIndex == textChunks.size()) {

            player.release(); // release audio resources

        } else {
            try {
                player.release(); // release audio resources of the
                // previously played media player object

                String textData = (String) textChunks.get(chunkIndex);

                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource("http://translate.google.com/translate_tts?tl=" + language + "&q="
                        + URLEncoder.encode(textData, "UTF-8"));
                player.prepare();
                player.start();
                player.setOnCompletionListener(this);

                chunkIndex++;

            } catch (Exception e) {

            }
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions pass through
     * without a throws clause. The method never returns normally; the return type only lets
     * callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
