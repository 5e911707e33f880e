/*
 * Posts a saved picture to Twitter through TwitterPoster after a full sign-in against
 * TwitterApiServer. postImage turns the callback into a return value: it clears result, starts the
 * post, and lets Waits pump the looper until the callback sets a string.
 */
package com.twitter.ezeesms.android;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import best.poems.free.Waits;
import twitterstandin.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class TwitterPosterTest {

	private String result;

	private String postImage(LoginActivity activity, String caption) throws Exception {
		result = null;
		TwitterPoster.postImage(activity, activity, caption, new ResultCallback() {
			@Override
			public void onResult(String r) {
				result = r;
			}
		});
		return Waits.until(() -> result);
	}

	@Test
	public void postImageSendsTheSavedPictureWithItsCaptionOrAnswersNotFound() throws Exception {
		LoginActivity activity = LoginActivityTest.signIn();
		// statuses is static and outlives single tests, so the checks count from its size at this
		// point.
		int posted = TwitterApiServer.statuses.size();
		// With no saved picture file the poster answers "Not Found" and posts nothing.
		assertEquals("Not Found", postImage(activity, "Poem picture"));
		assertEquals(posted, TwitterApiServer.statuses.size());

		File picture = new File(Environment.getExternalStorageDirectory() + "/savedpoems_images/Image999.jpg");
		picture.getParentFile().mkdirs();
		// The file is seven bytes long, so the server must record a mediaBytes of 7.
		Files.write(picture.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9 });
		assertEquals("Success", postImage(activity, "Poem picture"));
		assertEquals("Poem picture", TwitterApiServer.statuses.get(posted).text);
		assertEquals(7, TwitterApiServer.statuses.get(posted).mediaBytes);
	}
}
