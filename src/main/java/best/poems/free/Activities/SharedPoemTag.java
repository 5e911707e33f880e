/*
 * Row data that one shared-poem row puts on all its buttons: the list position, the share text and
 * the poem id.
 */
package best.poems.free.Activities;

final class SharedPoemTag {
	final SharedPoemsActivity activity;
	SharedPoemTag(SharedPoemsActivity activity) {
		this.activity = activity;
	}
	public int position;
	public String text;
	public long poemId;
}
