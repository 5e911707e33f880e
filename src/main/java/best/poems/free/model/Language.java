/*
 * Holds a language id and name set once by the constructor; there are no setters, so a Language
 * does not change after it is created.
 */
package best.poems.free.model;

/**
 * A poem language of the Languages table.
 */
public final class Language {

	private int languageId;
	private String name;
	private boolean inactive;

	public Language(int languageId, String name) {
		this.languageId = languageId;
		this.name = name;
	}

	public int getLanguageId() {
		return languageId;
	}

	public String getName() {
		return name;
	}

	public boolean isInactive() {
		return inactive;
	}
}
