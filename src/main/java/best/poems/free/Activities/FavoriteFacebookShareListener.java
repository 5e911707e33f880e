/*
 * Handles the Facebook share button of the favourite poems dialog: a click posts the dialog's
 * edited text, the screen's share icon and the selected poem through a new FacebookPoster.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class FavoriteFacebookShareListener implements DialogInterface.OnClickListener {
	final FavoritePoemsActivity activity;
	private final long poemId;

    /**
     * Create one for each dialog shown, so that the id matches the poem that was selected when the
     * dialog opened.
     */
    FavoriteFacebookShareListener(final FavoritePoemsActivity activity, final long poemId) {
		this.activity = activity;
		this.poemId = poemId;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		final FacebookPoster facebookPoster = new FacebookPoster(activity.appContext, activity);
		// Posts the typed text with an image. poemId is fixed at construction, while the poem
		// comes from selectedPosition at click time.
		facebookPoster.shareWithImage(activity.messageInput.getText().toString(), poemId, activity.shareIcon,
				activity.poemPages[activity.selectedPosition]);
	}
}
