/*
 * Row data that one top-rated row puts on all its buttons: the list position, the share text and
 * the poem id.
 */
package best.poems.free.Activities;

final class TopRatedPoemTag {
	final TopRatedPoemsActivity activity;
	
	TopRatedPoemTag(TopRatedPoemsActivity activity)
	{
		this.activity = activity;
	}
	public int position;
	public String text;
	public long poemId;
}
