/*
 * Static texts for sharing to Twitter, WhatsApp and Viber: questions for poems and pictures, the
 * settings entry summaries and the text tweeted for the app.
 */
package best.poems.free.Utilities;

/**
 * Texts of the Twitter, WhatsApp and Viber share dialogs, the Twitter settings entry and the text
 * posted when the app is shared.
 */
public final class ShareMessages {

	// What is tweeted when the app is shared.
	public static String appShareText = "Reading beautiful poems with the free Best Poems app for Android. #poems #poetry";

	// Questions of the Twitter dialogs.
	public static String twitterShareQuestion = "Do you want to share Best Poems with your followers on Twitter?";
	/**
	 * Two Twitter poem questions exist; only twitterDialogMessage mentions editing the text first.
	 */
	public static String twitterPoemQuestion  = "Do you want to share this poem on Twitter?";
	public static String twitterDialogMessage = "Do you want to share this poem on Twitter? You can edit it first.";

	// Summaries of the Twitter entry in the settings.
	public static String twitterLoginPrompt  = "Click to login to Twitter";
	/**
	 * Paired with twitterLoginPrompt as the two states of the settings entry.
	 */
	public static String twitterLogoutPrompt = "Click to logout from Twitter";

	// Questions of the WhatsApp and Viber dialogs.
	public static String whatsappPoemQuestion  = "Do you want to send this poem on WhatsApp? You can edit it first.";
	/**
	 * The WhatsApp and Viber poem questions offer editing; the picture questions below do not.
	 */
	public static String viberPoemQuestion     = "Do you want to send this poem on Viber? You can edit it first.";
	public static String whatsappImageQuestion = "Do you want to send this picture on WhatsApp?";
	public static String viberImageQuestion    = "Do you want to send this picture on Viber?";

}
