/*
 * Holds a FavoritePoemsActivity for the PopupListener interface and declares no methods of its
 * own.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.PopupListener;

final class FavoriteActionCallback implements PopupListener {
	final FavoritePoemsActivity activity;

    FavoriteActionCallback(final FavoritePoemsActivity activity) {
		this.activity = activity;
	}

}
