package best.poems.free.Activities;

import best.poems.free.Utilities.PopupListener;

/**
 * PopupListener that holds a PicturePoemsActivity and declares no methods of its own.
 */
final class PictureShareCallback implements PopupListener {

	PictureShareCallback(PicturePoemsActivity pActivity) {
		activity = pActivity;
	}
	
	final PicturePoemsActivity activity;

}
