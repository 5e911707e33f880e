/*
 * Names the Twitter action whose outcome is reported; only posting exists.
 */
package best.poems.free.Utilities;

/**
 * What was done on Twitter, for AppConfig.showTwitterMessage.
 */
public enum TwitterAction {
	TWITTER_POST
}
