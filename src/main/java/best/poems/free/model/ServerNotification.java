/*
 * Carries one notice as set by the constructor, with only getters after that; the id is what
 * compares a notice with the last one received.
 */
package best.poems.free.model;

/**
 * A notice from the web service, newer than the last one the app received.
 */
public final class ServerNotification {

	private long id;
	private String note;
	private String link;
	private String iconLink;

	public ServerNotification(long id, String note, String link, String iconLink) {
		this.id = id;
		this.note = note;
		this.link = link;
		this.iconLink = iconLink;
	}

	public long getId() {
		return id;
	}

	public String getNote() {
		return note;
	}

	public String getLink() {
		return link;
	}

	public String getIconLink() {
		return iconLink;
	}
}
