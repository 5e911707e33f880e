package best.poems.free.Utilities;

/**
 * The main menu's Twitter app share: the dialog's question and the text tweeted.
 */
public final class TwitterShareTexts {

	public static String twitterShareMessage = ShareMessages.twitterShareQuestion;
	public static String twitterShareText    = ShareMessages.appShareText;

}
