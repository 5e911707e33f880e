/*
 * User-facing texts for the three outcomes of a poem vote: duplicate, success and failure.
 */
package best.poems.free.Utilities;

public final class VoteMessages {

	public static String voteDuplicateMessage = "This Poem is already voted by you!";
	public static String voteSuccessMessage   = "Successfully posted your vote";
	public static String voteFailedMessage    = "Failed to post your vote...Please try again";
	
}
