/*
 * Robolectric tests of the reader's Listen Poem action, from the share popup through the listen
 * dialog. Default shared preferences choose the path: "readertold" skips the first-use help,
 * "chk_goolewebtts" switches to web speech, and "list_selectlang" sets its language. The device
 * path must pass the voice-data check started for a result before it can speak. The web path
 * streams the poem as URL chunks to MediaPlayer. These tests do not set tasks to run inline, so
 * the reader is opened with openReader, which polls until the poem text appears.
 */
package best.poems.free.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.HelpTexts;
import best.poems.free.Utilities.SpeechMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

@RunWith(RobolectricTestRunner.class)
public class PoemListenTest {

	/**
	 * Two lines under 100 characters, so web speech sends it as a single chunk.
	 */
	static final String SHORT = "Whose woods these are I think I know.\nHis house is in the village though;";
	// 499 characters: a run without a space, then a refrain; more chunks than length / 100 + 1.
	static final String LONG = "x".repeat(148) + " the rose is red and the night is long;".repeat(9);
	/**
	 * 131 characters over four lines, so web speech splits this poem too.
	 */
	static final String MEDIUM = "I wandered lonely as a cloud\nThat floats on high o'er vales and hills,\n"
			+ "When all at once I saw a crowd,\nA host, of golden daffodils;";

	/**
	 * Polls up to 250 times, idling the main looper and then sleeping 20 ms of real time, about 5
	 * seconds in all. The sleep lets work on other threads finish and post back.
	 */
	static void waitFor(BooleanSupplier done) {
		try {
			for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Checks one last time after the loop, so the test fails only if the condition never
		// became true.
		if (!done.getAsBoolean()) {
			fail("timed out");
		}
	}

	/**
	 * Callers must commit, or the screen will not see the change when it reads the preferences.
	 */
	static SharedPreferences.Editor editPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	/**
	 * Ids run 1 to n in argument order, all in category 5 with poet 2. Each length is the text's
	 * character count.
	 */
	static void insertPoems(String... texts) {
		Poem[] poems = new Poem[texts.length];
		for (int i = 0; i < texts.length; i++) {
			poems[i] = new Poem();
			poems[i].setId(i + 1);
			poems[i].setText(texts[i]);
			poems[i].setPoetId(2);
			poems[i].setCatId(5);
			poems[i].setLength(texts[i].length());
		}
		new CategoryDbHelper(RuntimeEnvironment.getApplication()).insertPoems(poems);
	}

	/** Puts the texts into one category and opens the reader on the newest, as PoemsActivity does. */
	static PoemActivity openReader(String... texts) {
		insertPoems(texts);
		// The types must match what the reader expects: catid and position as long, count as a
		// string.
		Intent intent = new Intent("best.poems.free.Activities.POEMACTIVITY");
		intent.putExtra("catid", 5L);
		intent.putExtra("catname", "Nature");
		intent.putExtra("count", String.valueOf(texts.length));
		intent.putExtra("position", 0L);
		PoemActivity reader = Robolectric.buildActivity(PoemActivity.class, intent).setup().get();
		// An empty poem text means the load has not finished, so the reader cannot be returned
		// before it shows a poem.
		waitFor(() -> reader.poemTextView.getText().length() > 0);
		return reader;
	}

	static void clickListen(PoemActivity reader) {
		reader.findViewById(R.id.btn_share).performClick();
		// Finds the "Listen Poem" row among the popup's rows by its title. If no row has that
		// title, nothing is tapped and the test goes on.
		ViewGroup tracks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			View item = tracks.getChildAt(i);
			if (((TextView) item.findViewById(R.id.tv_title)).getText().toString().equals("Listen Poem")) {
				tap(item);
			}
		}
	}

	static void tap(View view) {
		view.performClick();
		// Idling after the click runs whatever the click posted before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listenHelpsOnceThenTheDeviceEngineReadsStopsMovesAndCloses() {
		// The last argument gets the highest id and opens first, so the dialog starts on MEDIUM.
		PoemActivity reader = openReader(SHORT, MEDIUM);
		clickListen(reader);
		assertEquals(HelpTexts.listeningTitle, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The first use only shows the help dialog, and no speech helper is created yet.
		assertNull(reader.ttsHelper);

		clickListen(reader);
		Intent check = shadowOf(reader).getNextStartedActivityForResult().intent;
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		// Passing the voice-data check opens the listen dialog on the current poem.
		shadowOf(reader).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		Dialog listen = ShadowDialog.getLatestDialog();
		assertTrue(listen.isShowing());
		assertEquals(MEDIUM, ((TextView) listen.findViewById(R.id.edt_playmsg)).getText().toString());
		ShadowTextToSpeech tts = shadowOf(reader.ttsHelper.getTextToSpeech());
		// The shadow engine does not report init itself, so success is delivered by hand before
		// anything can be spoken.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

		tap(listen.findViewById(R.id.btn_play_dialog));
		assertEquals(MEDIUM, tts.getLastSpokenText());
		tap(listen.findViewById(R.id.btn_stop_dialog));
		assertTrue(tts.isStopped());
		// Next from MEDIUM goes to SHORT and updates both the spoken text and the dialog's text.
		tap(listen.findViewById(R.id.btn_next_dialog));
		assertEquals(SHORT, tts.getLastSpokenText());
		assertEquals(SHORT, ((TextView) listen.findViewById(R.id.edt_playmsg)).getText().toString());
		tap(listen.findViewById(R.id.btn_previous_dialog));
		assertEquals(MEDIUM, tts.getLastSpokenText());
		tap(listen.findViewById(R.id.btn_cancel_dialog));
		// Cancel shuts the engine down as well as closing the dialog.
		assertTrue(tts.isShutdown());
		assertFalse(listen.isShowing());
	}

	@Test
	public void deviceEngineNotReadyShowsItsMessageAndWithoutVoiceDataOffersTheInstall() {
		editPrefs().putBoolean("readertold", true).commit();
		PoemActivity reader = openReader(SHORT);
		clickListen(reader);
		// The check intent is read here for the result that is delivered later.
		Intent check = shadowOf(reader).getNextStartedActivity();
		Dialog listen = ShadowDialog.getLatestDialog();
		// Until the check returns, play only shows the no-voice-data toast.
		tap(listen.findViewById(R.id.btn_play_dialog));
		assertEquals(SpeechMessages.noTtsDataMessage, ShadowToast.getTextOfLatestToast());

		shadowOf(reader).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		tap(listen.findViewById(R.id.btn_play_dialog));
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Install TTS Data", shadowOf(install).getTitle());
		tap(install.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(reader).getNextStartedActivity().getAction());
		// Neither play nor the install offer speaks anything.
		assertNull(shadowOf(reader.ttsHelper.getTextToSpeech()).getLastSpokenText());
	}

	/** The texts handed to MediaPlayer, in order (the host plays them; nothing leaves the machine). */
	static List<String> spoken(List<DataSource> sources) throws Exception {
		List<String> texts = new ArrayList<>();
		for (DataSource source : sources) {
			// Reads DataSource's private field reflectively, since the URL is what identifies each
			// chunk.
			String url = ReflectionHelpers.getField(source, "dataSource");
			// The fixed "fr" prefix means this helper only works for tests that choose French.
			String prefix = "http://translate.google.com/translate_tts?tl=fr&q=";
			assertTrue(url, url.startsWith(prefix));
			texts.add(URLDecoder.decode(url.substring(prefix.length()), "UTF-8"));
		}
		return texts;
	}

	@Test
	public void webSpeechStreamsTheWholePoemAndRestartsCleanlyOnTheNextOne() throws Exception {
		editPrefs().putBoolean("readertold", true).putBoolean("chk_goolewebtts", true)
				.putString("list_selectlang", "fr").commit();
		List<DataSource> sources = new ArrayList<>();
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Records every source and reports it as 1000 ms long, so each chunk finishes after one
		// second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sources.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		PoemActivity reader = openReader(MEDIUM, LONG);
		clickListen(reader);
		Dialog listen = ShadowDialog.getLatestDialog();
		assertEquals("Listen Poems (French)", shadowOf(listen).getTitle());

		tap(listen.findViewById(R.id.btn_play_dialog));
		// LONG needs more than five chunks at one second each, so 30 seconds is enough to play all
		// of them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		List<String> chunks = spoken(sources);
		// Joining the chunks gives back LONG exactly, so chunking loses no character, spaces
		// included.
		assertEquals(LONG, String.join("", chunks));
		for (String chunk : chunks) {
			assertTrue(chunk, chunk.length() < 100);
		}

		sources.clear();
		tap(listen.findViewById(R.id.btn_play_dialog));
		// 500 ms is halfway through LONG's first chunk when next is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		tap(listen.findViewById(R.id.btn_next_dialog));
		int playing = 0;
		for (ShadowMediaPlayer player : players) {
			playing += player.getState() == ShadowMediaPlayer.State.STARTED ? 1 : 0;
		}
		// Only one player may still be started, which shows the old playback was stopped, not left
		// overlapping.
		assertEquals(1, playing);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		chunks = spoken(sources);
		// The chunk of LONG that had already started is recorded first, and MEDIUM's chunks follow
		// it.
		assertEquals("x".repeat(99), chunks.get(0));
		assertEquals(MEDIUM, String.join("", chunks.subList(1, chunks.size())));
	}

	@Test
	public void webSpeechWithoutNetworkShowsItsMessage() {
		editPrefs().putBoolean("readertold", true).putBoolean("chk_goolewebtts", true).commit();
		PoemActivity reader = openReader(SHORT);
		clickListen(reader);
		// The network is removed after the dialog opens, so the check must happen when play is
		// pressed.
		shadowOf((ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_dialog));
		assertEquals(ConnectionMessages.noInternet, ShadowToast.getTextOfLatestToast());
	}
}
