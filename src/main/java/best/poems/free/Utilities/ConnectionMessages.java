/*
 * Static strings shown when an action needs a network connection and none is available; callers
 * read the fields directly, and each text is complete with nothing appended.
 */
package best.poems.free.Utilities;

/**
 * Texts shown when something needs a network connection that is not there.
 */
public final class ConnectionMessages {

	public static String noInternet = "No internet connection. Please connect and try again.";
	public static String noConnection = "This needs an internet connection. Please connect and try again.";
	public static String noNetworkTitle = "No network available. Online search needs an internet connection.";
	public static String topRatedLoginMessage = "Top rated poems need an internet connection. Please connect and try again.";

}
