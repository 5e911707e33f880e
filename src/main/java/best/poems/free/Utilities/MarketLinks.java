/*
 * Holds market: scheme URIs, each naming one app's store detail page by package id. The fields are
 * public static but not final, so any code can reassign them.
 */
package best.poems.free.Utilities;

public final class MarketLinks {

	public static String jokesMarketUrl 		= "market://details?id=jokes.fun.collection";
	public static String quotesSayingsMarketUrl = "market://details?id=best.quotes.sayings.free";
	public static String santaGamesMarketUrl 	= "market://details?id=is.christmas.santaclaus.games";
	public static String freeQuotesMarketUrl 	= "market://details?id=best.poems.quotes.free";
	public static String ezeeSmsMarketUrl 		= "market://details?id=com.sms.punch.collection";
	public static String proMarketUrl 			= "market://details?id=best.poems.quotes.pro";
	
}
