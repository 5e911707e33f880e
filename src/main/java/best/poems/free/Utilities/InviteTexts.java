package best.poems.free.Utilities;

/**
 * The text posted on Facebook when the app is shared from the poem reader.
 */
public final class InviteTexts {

	public static String fbInviteText = FacebookMessages.fbInviteText;

}
