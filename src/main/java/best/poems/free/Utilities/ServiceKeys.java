/*
 * Holds four key strings as mutable statics: a primary and a secondary each for poems and quotes.
 */
package best.poems.free.Utilities;

public final class ServiceKeys {

	public static String keyPoemsPrimary    = "YOUR_POEMS_PRIMARY_KEY";
	public static String keyPoemsSecondary  = "YOUR_POEMS_SECONDARY_KEY";
	public static String keyQuotesPrimary   = "YOUR_QUOTES_PRIMARY_KEY";
	public static String keyQuotesSecondary = "YOUR_QUOTES_SECONDARY_KEY";
	
}
