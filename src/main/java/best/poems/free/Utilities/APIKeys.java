package best.poems.free.Utilities;

/**
 * Keys of the outside services. The Facebook app id is a placeholder: the Facebook SDK is a
 * stand-in (stubs/java/com/facebook/android) that does not check it.
 */
public final class APIKeys {

	public static String facebookAppId = "000000000000000";

}
