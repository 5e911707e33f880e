/*
 * Holds one poet as a plain value with a long id and read-only accessors; the constructor sets
 * only id, name and image, leaving inactive and hidden false.
 */
package best.poems.free.model;

/**
 * A poet row of the Poets table.
 */
public final class Poet {

	private long id;
	private String name;
	private String image;
	private boolean inactive;
	private boolean hidden;

	public Poet(long id, String name, String image) {
		this.id = id;
		this.name = name;
		this.image = image;
	}

	public long getId() {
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

	public boolean isHidden() {
		return hidden;
	}
}
