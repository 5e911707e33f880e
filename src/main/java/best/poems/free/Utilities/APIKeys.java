/*
 * Holds the Facebook application id as a public mutable static string.
 */
package best.poems.free.Utilities;

/**
 * Keys of the outside services; the Facebook app id is a placeholder.
 */
public final class APIKeys {

	public static String facebookAppId = "000000000000000";

}
