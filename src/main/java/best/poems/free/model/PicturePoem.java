/*
 * Carries one picture poem between the database and the picture screens: its picture id, category
 * id and image link, plus a count and an inactive flag.
 */
package best.poems.free.model;

/**
 * A picture poem: its picture id, picture category and image link.
 */
public final class PicturePoem {

	private long picId;
	private long pictureCategoryId;
	private String link;
	private int count;
	private boolean inactive;

	/**
	 * Leaves both ids and count at 0, link null and inactive false; setLink and setInactive are
	 * the only ways to change fields afterwards.
	 */
	public PicturePoem() {
	}

	/**
	 * Takes the link before the category id, unlike the field order, so callers pass (picId, link,
	 * categoryId).
	 */
	public PicturePoem(long picId, String link, long pictureCategoryId) {
		this.picId = picId;
		this.link = link;
		this.pictureCategoryId = pictureCategoryId;
	}

	public long getPicId() {
		return picId;
	}

	public long getPictureCategoryId() {
		return pictureCategoryId;
	}

	public String getLink() {
		return link;
	}

	public int getCount() {
		return count;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}
}
