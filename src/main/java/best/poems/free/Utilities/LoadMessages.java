package best.poems.free.Utilities;

/**
 * Texts shown by the poem reader's menu.
 */
public final class LoadMessages {

	public static String copied = SyncMessages.poemCopied;

}
