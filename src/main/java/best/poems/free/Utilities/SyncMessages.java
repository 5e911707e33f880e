/*
 * Static texts for the poem and picture update checks, the copy confirmation, the search prompt,
 * the poem count in the settings and the default list header.
 */
package best.poems.free.Utilities;

/**
 * Texts of the poem and picture updates, the copy confirmation, the search prompt and the poem
 * count in the settings.
 */
public final class SyncMessages {

	// Appended to a count: "Update!! " + n + newPoemsAdded.
	public static String newPoemsAdded    = " new poems added";
	/**
	 * Starts with a space, like newPoemsAdded, because the count is placed right before it: 3
	 * gives "3 new pictures added".
	 */
	public static String newPicturesAdded = " new pictures added";
	public static String poemsUpToDate    = "Your poems are up to date";
	public static String picturesUpToDate = "Your pictures are up to date";

	public static String poemRequestSent    = "Checking for new poems...";
	public static String pictureRequestSent = "Checking for new pictures...";

	public static String poemCopied   = "Poem copied";
	public static String searchPrompt = "Please enter a word to search for";

	// Followed by the number of poems: "Total poems: 120".
	public static String totalPoemsLabel = "Total poems: ";

	// The header of a poem list that was handed over in memory.
	public static String defaultCategoryName = "Poems";

}
