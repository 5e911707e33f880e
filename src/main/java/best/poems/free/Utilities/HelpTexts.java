/*
 * Static texts of the one-time help dialogs, the what's-new dialog and the listen dialog titles.
 * The longer texts are joined from string literals with "\n\n" between paragraphs, so each
 * paragraph shows as its own block.
 */
package best.poems.free.Utilities;

/**
 * Help and what's-new texts of the dialogs shown once, and the titles of the listen dialogs.
 */
public final class HelpTexts {

	// The what's-new dialog of the main menu and the settings.
	public static String versionHistory = "Version 2.0.1\n"
			+ "- Picture poems: browse poems on pictures by category and share them.\n"
			+ "- Listen to poems with the speech engine of your phone.\n"
			+ "- Share poems on Facebook, Twitter, WhatsApp and Viber.\n"
			+ "- Vote for poems and see the top rated ones.\n"
			+ "- Search poems online and on your phone.\n"
			+ "- New poems and pictures are added automatically.";

	// Titles of the listen dialog and of its one-time help.
	public static String listenDialogTitle = "Listen Poems";
	/**
	 * A second title beside listenDialogTitle, worded differently; the two are separate fields, so
	 * changing one leaves the other as it is.
	 */
	public static String listeningTitle = "Listen to Poems";
	public static String listenModesHelp = "Poems can be read aloud in two ways.\n\n"
			+ "By default the speech engine of your phone reads them; it may ask you to install its voice data first.\n\n"
			+ "In the settings, Use web speech has them read online instead, which needs an internet connection.\n\n"
			+ "Choose Listen Poem again to start.";

	// The one-time help of the picture poems screen.
	public static String pictureTitle = "Picture Poems";
	/**
	 * Three paragraphs separated by blank lines; the last notes that pictures load over the
	 * network.
	 */
	public static String pictureHelpText = "Scroll down to see more pictures.\n\n"
			+ "Under each picture, the share button sends it to another app, to WhatsApp or to Viber, "
			+ "and the save button keeps a copy on your phone.\n\n"
			+ "New pictures are added from time to time; pictures need an internet connection to load.";

}
