package best.poems.free.Utilities;

/**
 * The main menu's Facebook app share: the dialog's question and the text posted.
 */
public final class FacebookShareTexts {

	public static String facebookShareMessage = FacebookMessages.fbAppSharePrompt;
	public static String facebookShareText    = FacebookMessages.fbInviteText;

}
