/*
 * Holds one poem category as a plain value with read-only accessors; the constructor sets only id,
 * name and image, so inactive and hide keep their false default.
 */
package best.poems.free.model;

/**
 * A poem category row of the Categories table.
 */
public final class PoemCategory {

	private int id;
	private String name;
	private String image;
	private boolean inactive;
	private boolean hide;

	public PoemCategory(int id, String name, String image) {
		this.id = id;
		this.name = name;
		this.image = image;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public boolean isInactive() {
		return inactive;
	}

	public boolean isHide() {
		return hide;
	}
}
