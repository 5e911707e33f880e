/*
 * Popup listener that only stores the poem activity and declares no methods of its own.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.PopupListener;

final class PoemMenuCallback implements PopupListener {
	
	final PoemActivity activity;

	PoemMenuCallback(PoemActivity activity) {
		this.activity = activity;
	}
	
}
