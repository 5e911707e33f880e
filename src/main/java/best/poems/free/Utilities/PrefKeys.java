/*
 * Names of the stored text style entries; the comments give each stored type, and fontKey takes
 * its value from PreferenceKeys.selectFontKey, so both name one entry.
 */
package best.poems.free.Utilities;

/**
 * Keys of the stored text style of the poem views, read by TextViewStyler and reset by the
 * settings' defaults.
 */
public final class PrefKeys {

	// int text colour and background colour
	public static String colorKey   = "color";
	public static String bgColorKey = "bgcolor";
	// int text size
	public static String textSizeKey = "size";
	// String holding a Typeface style number
	public static String styleKey = "style";
	// String asset font file: the font list preference, "list_selectfont"
	public static String fontKey = PreferenceKeys.selectFontKey;

}
