/*
 * Mutable bean filled when poems are stored (id, text, poet and category ids, length) and read by
 * the list and reader screens, which flip flags such as favorite and shared on the same instance
 * they show.
 */
package best.poems.free.model;

/**
 * A poem: as the web service sends it for storage, and as the lists and the reader show it.
 */
public final class Poem {

	private long id;
	private String text;
	private String poet;
	private String category;
	private boolean favorite;
	/**
	 * Set to true on the very instance a list or reader holds once a share posts, as the share
	 * tests check, so the screen can switch its icon without reloading.
	 */
	private boolean shared;
	private int length;
	private long poetId;
	private long catId;
	private int language;
	private String senderName;
	private boolean inactive;
	/**
	 * Named newFlag because new is a Java keyword; isNew and setNew expose it under the plain
	 * name.
	 */
	private boolean newFlag;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getPoet() {
		return poet;
	}

	public void setPoet(String poet) {
		this.poet = poet;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public long getPoetId() {
		return poetId;
	}

	public void setPoetId(long poetId) {
		this.poetId = poetId;
	}

	public long getCatId() {
		return catId;
	}

	public void setCatId(long catId) {
		this.catId = catId;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public boolean isNew() {
		return newFlag;
	}

	public void setNew(boolean newFlag) {
		this.newFlag = newFlag;
	}
}
