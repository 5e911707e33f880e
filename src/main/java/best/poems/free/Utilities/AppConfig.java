package best.poems.free.Utilities;

/**
 * The app's settings: its database, names and request codes.
 */
public final class AppConfig {

	public static String databaseName = "bestpoems.db";
	// Version 1 databases get their quote pictures seeded again (CategoryDbHelper.onUpgrade).
	public static int databaseVersion = 2;
	public static String appVersion = "Android 2.0.1 - 5";
}
