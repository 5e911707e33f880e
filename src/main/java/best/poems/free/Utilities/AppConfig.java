/*
 * Holds static settings read across the app, plus one helper that turns a Twitter post outcome
 * into a short user message. All fields are public and non-final, so any code can change them at
 * run time. showTwitterMessage acts only for TWITTER_POST with a non-null result, picks fixed text
 * for each result and shows it through AppUtils.showMessage.
 */
package best.poems.free.Utilities;

import android.content.Context;

/**
 * The app's settings: its database, names and request codes, the other apps it opens, the web
 * service's address and the Twitter result messages.
 */
public final class AppConfig {

	public static String databaseName = "bestpoems.db";
	// Version 1 databases get their quote pictures seeded again (CategoryDbHelper.onUpgrade).
	public static int databaseVersion = 2;
	/**
	 * Stored in every error report and appended to the client info string.
	 */
	public static String appVersion = "Android 2.0.1 - 5";

	public static String appName = "Best Poems";
	/**
	 * The fallback client id when the context cannot give its package name.
	 */
	public static String packageName = "best.poems.quotes.free";

	// Other apps of the same publisher, opened from the main menu and category 786.
	public static String ezeeSmsPackage = "com.sms.punch.collection";
	public static String jokesPackage = "jokes.fun.collection";
	public static String quotesPackage = "best.quotes.sayings.free";
	/**
	 * Takes the value quotesPackage has at class load; changing either field later does not change
	 * the other.
	 */
	public static String quotesAppPackage = quotesPackage;

	/**
	 * The base address of the app's web service, without a trailing slash. Runs and tests point it
	 * at their server.
	 */
	public static String webServiceUrl = "http://127.0.0.1:8089/poems";

	// Written by PicturePoemsActivity, read by ImageLoader to scale pictures.
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	/**
	 * Notification ids: the poem update notification uses
	 * poemsNotificationId and the picture one picturesNotificationId, so they must differ.
	 */
	public static int poemsNotificationId = 1001;
	public static int picturesNotificationId = 1002;
	// Sent with every notification request.
	public static int adRequestCode = 1003;

	// The hours between automatic updates are 24 / updatesPerDay, so it must divide 24.
	public static int updatesPerDay = 1;

	// The screen size class, written by the main menu and read by nothing.
	public static int screenSize = 0;

	// The subject and chooser title of the contact e-mail.
	public static String emailSubject = "Best Poems";
	public static String emailSendTitle = "Send mail...";

	/**
	 * Tells the user how a Twitter post ended. Callers pass application contexts, so this is a
	 * Toast and never a Dialog.
	 */
	public static void showTwitterMessage(TwitterAction action, TwitterResult result, Context ctx) {
		try {
			// Any other action, or a null result, shows nothing.
			if (action != TwitterAction.TWITTER_POST || result == null) {
				return;
			}
			String message;
			switch (result) {
			case SUCCESS:
				message = "Posted on Twitter";
				break;
			case FAILED:
				message = "Failed to post on Twitter";
				break;
			case DUPLICATE:
				message = "This was already posted on Twitter";
				break;
			case CANCELLED:
				message = "The text is too long for Twitter";
				break;
			// NOT and any unlisted result share the "Image not found" text.
			case NOT:
			default:
				message = "Image not found";
				break;
			}
			AppUtils.showMessage(ctx, message);
		} catch (Exception e) {
			// Errors while showing the message are logged, so callers never see an exception.
			AppUtils.logError("AppConfig - showTwitterMessage\n" + e.getLocalizedMessage(), ctx, e, "AppConfig");
		}
	}
}
