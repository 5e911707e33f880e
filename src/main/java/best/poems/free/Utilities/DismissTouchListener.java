/*
 * Closes the popup when a touch lands outside it; returning true there consumes the event, while
 * other touches pass on.
 */
package best.poems.free.Utilities;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {
	
	final PopupBase popup;
	
	DismissTouchListener(PopupBase popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.window.dismiss();
			return true;
		}
		return false;
	}
}
