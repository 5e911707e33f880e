package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class FavoriteFacebookShareListener implements DialogInterface.OnClickListener {
	final FavoritePoemsActivity activity;
	private final long messageId;

    FavoriteFacebookShareListener(final FavoritePoemsActivity activity, final long messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		final FacebookPoster facebookPoster = new FacebookPoster(activity.appContext, activity);
		// Posts the typed text with an image. messageId is fixed at construction, while the poem
		// comes from selectedPosition at click time.
		facebookPoster.shareWithImage(activity.messageInput.getText().toString(), messageId, activity.shareIcon,
				activity.poemPages[activity.selectedPosition]);
	}
}
