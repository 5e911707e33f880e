/*
 * Five outcomes of one Twitter post, reported after the attempt ends.
 */
package best.poems.free.Utilities;

/**
 * How a Twitter post ended: posted, failed, already posted, too long (CANCELLED), or its image
 * was not found (NOT).
 */
public enum TwitterResult {
	SUCCESS,
	FAILED,
	DUPLICATE,
	CANCELLED,
	NOT
}
