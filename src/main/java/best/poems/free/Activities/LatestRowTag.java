/*
 * Holds what LatestPoemsAdapter attaches to each row's buttons: the shareable text, poem id, list
 * position and share icon view.
 */
package best.poems.free.Activities;

import android.widget.ImageView;

final class LatestRowTag {
    LatestRowTag(LatestPoemsActivity pActivity) {
		activity = pActivity;
	}

	final LatestPoemsActivity activity;

    public String text;
    public long poemId;
    public int position;
    public ImageView shareView;
}
