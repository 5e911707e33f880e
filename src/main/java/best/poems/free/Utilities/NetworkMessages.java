/*
 * Static texts of the feedback form: the missing-connection notice, the two field prompts and the
 * thanks or failure shown after sending.
 */
package best.poems.free.Utilities;

/**
 * Texts of the feedback form and its result.
 */
public final class NetworkMessages {

	public static String noNetwork      = "No internet connection. Please connect to send your feedback.";
	public static String enterMessage   = "Please enter your message";
	public static String invalidEmail   = "Please enter your e-mail address";
	public static String feedbackThanks = "Thank you for your feedback!";
	public static String feedbackFailed = "Your feedback could not be sent. Please try again.";

}
