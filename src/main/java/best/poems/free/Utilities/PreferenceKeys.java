/*
 * Collects string keys for settings entries and stored app state as public static fields. The
 * fields are not final, so any code can reassign them. The string value is what matters to
 * lookups, not the field name.
 */
package best.poems.free.Utilities;

public final class PreferenceKeys {

	public static String aboutKey = "about";
	public static String contactKey = "contact";
	public static String feedbackKey = "feedback";
	public static String rateKey = "rate";
	public static String logoutKey = "logout";
	public static String whatsNewKey = "whatsnew";
	public static String instructionsKey = "instructions";	
	public static String manualQuotesKey = "manualquotes";
	public static String manualPictureQuotesKey = "manualpicturequotes";
	public static String moreAppsKey = "moreapps";	
	public static String ttsLangKey = "tts_lang";
	public static String selectLangKey = "list_selectlang";
	
	public static String ttsWebKey = "chk_goolewebtts";
	
	public static String proKey   = "pro";
	public static String fullKey  = "full";
	public static String firstTimeKey = "firsttime";
	public static String picturePoemsKey = "picturepoems";
	public static String updateTimeKey = "updatetime";
	/**
	 * networkKey and autoUpdateSmsKey hold the same strings as the same-named fields in
	 * PreferenceStrings, so changing one side without the other makes the two classes disagree.
	 */
	public static String networkKey   			    = "network";
	public static String notifyTimeKey   			= "notifytime";
	public static String autoUpdateSmsKey	   		= "autoupdatesms";
	public static String userLogKey       			= "userlog";
	public static String instKey           			= "inst";
	public static String defaultKey        			= "default";
	public static String rateDialogKey				= "ratedialog";
	public static String selectFontKey 				= "list_selectfont";
}
