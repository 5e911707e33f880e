/*
 * Static texts for the Facebook share flow: the two dialog questions, the post shared for the app,
 * the login or logout summary of the settings entry and the outcome of a post.
 */
package best.poems.free.Utilities;

/**
 * Texts of the Facebook share dialogs, the settings entry and the post results.
 */
public final class FacebookMessages {

	// Questions of the share dialogs.
	public static String fbAppSharePrompt      = "Do you want to share Best Poems with your friends on Facebook?";
	public static String fbPoemSharePrompt     = "Do you want to share this poem on your Facebook wall? You can edit it first.";

	// What is posted when the app is shared.
	public static String fbInviteText = "I am reading beautiful poems with the Best Poems app for Android. Try it, it is free!";

	// Summaries of the Facebook entry in the settings.
	public static String fbLoginPrompt  = "Click to login to Facebook";
	public static String fbLogoutPrompt = "Click to logout from Facebook";
	public static String fbLogoutSuccess = "Logged out from Facebook";

	/**
	 * The success and failure texts pair up as the two outcomes of a single post.
	 */
	public static String fbPostSuccess = "Posted on your Facebook wall";
	public static String fbPostFailed  = "Failed to post on Facebook. Please try again.";

}
