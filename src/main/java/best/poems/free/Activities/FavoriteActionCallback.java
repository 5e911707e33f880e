package best.poems.free.Activities;

import best.poems.free.Utilities.QuickActionCallback;

/**
 * Only keeps a reference to the activity; it declares no methods.
 */
final class FavoriteActionCallback implements QuickActionCallback {
	final FavoritePoemsActivity activity;

    FavoriteActionCallback(final FavoritePoemsActivity activity) {
		this.activity = activity;
	}

}
