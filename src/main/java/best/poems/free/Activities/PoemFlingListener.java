package best.poems.free.Activities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import best.poems.free.Utilities.AppUtils;

/**
 * Turns horizontal swipes into moves to the next or previous poem, wrapping at both ends.
 */
final class PoemFlingListener extends GestureDetector.SimpleOnGestureListener{

	final PoemActivity activity;

	PoemFlingListener(PoemActivity poemActivity){
		this.activity = poemActivity;
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2,
								 float velocityX, float velocityY) {
		try {
			// Leftward swipe needs over 120 pixels of horizontal travel and over 200 pixels per
			// second. Shorter or slower flings do nothing.
			if(event1.getX() > event2.getX() && (Math.abs(event1.getX() - event2.getX())>120 && Math.abs(velocityX)>200)){

				activity.viewFlipper.setInAnimation(activity.previousInAnimation);
				activity.viewFlipper.setOutAnimation(activity.previousOutAnimation);
				activity.viewFlipper.showPrevious();
				// Advances and wraps around. With poemCount 5, index 4 becomes 0.
				if((activity.currentIndex + 1) < activity.poemCount){
					activity.currentIndex++;
				}else{
					activity.currentIndex = 0;
				}

				// The saved lists are read at currentIndex, so each must hold poemCount entries.
				if(activity.useSavedText  && !activity.savedTextMissing){
					// The text is cleared and the view scrolled up first, so the new poem starts
					// at the top.
					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText((CharSequence) activity.savedTexts.get(activity.currentIndex));
					activity.titleView.setText((CharSequence) activity.savedTitles.get(activity.currentIndex));
					activity.applyStyle(activity.poemTextView.getText().length());
					activity.refreshDisplay();
				}else{
					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText(AppUtils.formatText(activity.poems[activity.currentIndex].getBody()));

					activity.applyStyle(activity.poems[activity.currentIndex].getStartColor());
					activity.applyStyle(activity.poems[activity.currentIndex].getEndColor());
					activity.applyFontSize(activity.poems[activity.currentIndex].getFontSize());

					activity.titleView.setText(activity.poems[activity.currentIndex].getTitle());
					activity.refreshDisplay();
				}
			}else if(event1.getX() < event2.getX() && (event2.getX() - event1.getX()>120 && Math.abs(velocityX)>200)){

				// Rightward swipe, with the same 120 pixel and 200 pixels per second thresholds.
				activity.viewFlipper.setInAnimation(activity.nextInAnimation);
				activity.viewFlipper.setOutAnimation(activity.nextOutAnimation);
				activity.viewFlipper.showNext();
				// Steps back and wraps around. With poemCount 5, index 0 becomes 4.
				if((activity.currentIndex - 1) >= 0){
					activity.currentIndex--;
				}else{
					activity.currentIndex = (int)(activity.poemCount - 1);

				}
				if(activity.useSavedText  && !activity.savedTextMissing){
					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText((CharSequence) activity.savedTexts.get(activity.currentIndex));
					activity.titleView.setText((CharSequence) activity.savedTitles.get(activity.currentIndex));
					activity.applyStyle(activity.poemTextView.getText().length());
					activity.refreshDisplay();
				}else{

					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText(AppUtils.formatText(activity.poems[activity.currentIndex].getBody()));

					activity.applyStyle(activity.poems[activity.currentIndex].getStartColor());
					activity.applyStyle(activity.poems[activity.currentIndex].getEndColor());
					activity.applyFontSize(activity.poems[activity.currentIndex].getFontSize());

					activity.titleView.setText(activity.poems[activity.currentIndex].getTitle());
					activity.refreshDisplay();
				}
			}
		} catch (Exception e) {
		}
		// Always reports the fling as handled, even when it was too short or an exception was
		// swallowed.
		return true;
	}
}
