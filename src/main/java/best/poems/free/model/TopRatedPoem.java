/*
 * Read-only row of the top rated list: the constructor fixes id, text, vote count and poet name,
 * and only getters read them.
 */
package best.poems.free.model;

/**
 * A top rated poem as the web service lists it, with its vote count.
 */
public final class TopRatedPoem {

	private long id;
	private String text;
	private int votes;
	private String poet;

	public TopRatedPoem(long id, String text, int votes, String poet) {
		this.id = id;
		this.text = text;
		this.votes = votes;
		this.poet = poet;
	}

	public long getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public int getVotes() {
		return votes;
	}

	public String getPoet() {
		return poet;
	}
}
