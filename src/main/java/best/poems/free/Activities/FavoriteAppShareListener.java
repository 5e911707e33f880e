/*
 * Handles the app-promotion button on the favourite poems screen: a click hands the fixed invite
 * text to a new FacebookPoster, built from the screen's application context and the screen itself.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.FacebookPoster;

final class FavoriteAppShareListener implements DialogInterface.OnClickListener {
	final FavoritePoemsActivity activity;

    FavoriteAppShareListener(final FavoritePoemsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The click sends a Facebook friend invite with the fixed invite text.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// A new poster is made on every click, and nothing from the dialog or the chosen poem is
		// passed to it.
		final FacebookPoster facebookPoster = new FacebookPoster(activity.appContext, activity);
		facebookPoster.shareText(FacebookMessages.fbInviteText);
	}
}
