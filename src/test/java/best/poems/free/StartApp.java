/*
 * Starts the local servers, builds the main menu, prints its title and the visible texts of the
 * screen and of every dialog shown, then draws the screen's decor view into a bitmap and saves it
 * as a PNG. printTexts walks the view tree depth-first and skips any view that is not visible or
 * has zero width, together with its children.
 */
package best.poems.free;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import best.poems.free.Activities.PoemsCollectionActivity;
import best.poems.free.Utilities.AppConfig;
import poemsserver.PoemsServer;

/**
 * The start command (README): opens the main menu under Robolectric, the host, prints the texts
 * the screen and its dialogs show and writes a PNG of the screen to target/start.png. The normal
 * test run leaves it out; run it alone with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The app's web service: the replacement server of stubs/server, on 127.0.0.1.
		AppConfig.webServiceUrl = PoemsServer.start().url;
		// The Twitter API stand-in on 127.0.0.1; twitter4j's system properties point at it.
		twitterstandin.TwitterApiServer.start();
		Activity menu = Robolectric.buildActivity(PoemsCollectionActivity.class).setup().get();
		View screen = menu.getWindow().getDecorView();
		System.out.println("== " + menu.getTitle() + " ==");
		printTexts(screen);
		// Covers the dialogs that were shown while the menu was being set up.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("-- dialog --");
			printTexts(dialog.getWindow().getDecorView());
		}
		// Width and height are kept at least 1 because createBitmap rejects a zero size; a screen
		// that was never laid out gives a 1x1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// for the stream to open.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A button's word is laid out over the button, so a hidden button leaves its word no size.
		if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
			return;
		}
		// Views with empty text are not printed, but their children are still visited.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
