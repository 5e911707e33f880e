/*
 * Forwards every touch on the attached view to the activity's gesture detector. It reports the
 * event as consumed exactly when the detector handles it.
 */
package best.poems.free.Activities;

import android.view.MotionEvent;
import android.view.View;

final class PoemTouchListener implements View.OnTouchListener {
	
	final PoemActivity activity;

	PoemTouchListener(PoemActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		return activity.gestureDetector.onTouchEvent(event);
	}
	
}
