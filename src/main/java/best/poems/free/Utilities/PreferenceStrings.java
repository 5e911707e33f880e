/*
 * Pairs preference key strings with the summary texts for their enabled and disabled states, all
 * as public static, non-final fields.
 */
package best.poems.free.Utilities;

public final class PreferenceStrings {

	public static String autoUpdateSmsKey	   		= "autoupdatesms";
	public static String autoUpdateNotificationsKey = "autoupdatenotifications";
	public static String autoUpdatePicsKey	   	    = "autoupdatepics";
	public static String autoUpdateDisableSummary   = "Click to disable auto update Poems";
	public static String autoUpdateEnableSummary    = "Click to enable auto update Poems";
	
	/**
	 * Same value as PreferenceKeys.networkKey; keep the two in step when changing either one.
	 */
	public static String networkKey   			    = "network";
	public static String updateAnyNetworkSummary    = "Click to update Poems on any available netwrok";
	public static String updateWifiOnlySummary      = "Click to Update Poems on wifi only";
	public static String totalSmsKey				= "totalsms";	
	public static String autoUpdateAppKey		    = "autoupdateapp";
	public static String appUpdateDisableSummary    = "Click to disable automatically checking new version of application";
	public static String appUpdateEnableSummary     = "Click to enable automatically checking new version of application";
	
	public static String secretKey = "YOUR_SECRET_KEY";
}
