/*
 * Turns horizontal flings on PoemActivity into page turns. It animates the view flipper, steps the
 * shared position index with wrap-around over poemCount, and then refills the poem text, poet,
 * length and header. That content comes from the in-memory lists or from the poems array. A fling
 * counts only when the horizontal travel is over 120 and the horizontal speed is over 200 in
 * magnitude.
 */
package best.poems.free.Activities;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import best.poems.free.Utilities.AppUtils;

final class PoemFlingListener extends GestureDetector.SimpleOnGestureListener{

	final PoemActivity activity;

	PoemFlingListener(PoemActivity poemActivity){
		this.activity = poemActivity;
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2,
								 float velocityX, float velocityY) {
		try {
			// The finger moves right to left. The flipper shows its previous child while position
			// moves forward. Example: with poemCount 5, position 4 wraps to 0.
			if(event1.getX() > event2.getX() && (Math.abs(event1.getX() - event2.getX())>120 && Math.abs(velocityX)>200)){

				activity.viewFlipper.setInAnimation(activity.prevIn);
				activity.viewFlipper.setOutAnimation(activity.prevOut);
				activity.viewFlipper.showPrevious();
				if((activity.position + 1) < activity.poemCount){
					activity.position++;
				}else{
					activity.position = 0;
				}

				// The saved lists are read at position, so each must hold poemCount entries.
				if(activity.inMemoryList  && !activity.searchMode){
					// The text is cleared and the view scrolled to the top before the new poem is
					// set, so each page opens at its start rather than at the old scroll offset.
					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText((CharSequence) activity.poemTexts.get(activity.position));
					activity.senderView.setText((CharSequence) activity.poetNames.get(activity.position));
					activity.updateLength(activity.poemTextView.getText().length());
					activity.updateHeader();
				}else{
					// In search mode, or without in-memory lists, the Poem object at position
					// supplies the text, length, poet and the favorite and shared icons. The list
					// path leaves those icons unchanged.
					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText(AppUtils.formatText(activity.poems[activity.position].getText()));

					activity.updateLength(activity.poems[activity.position].getLength());
					activity.setFavoriteImage(activity.poems[activity.position].isFavorite());
					activity.setShareImage(activity.poems[activity.position].isShared());

					activity.senderView.setText(activity.poems[activity.position].getPoet());
					activity.updateHeader();
				}
			}else if(event1.getX() < event2.getX() && (event2.getX() - event1.getX()>120 && Math.abs(velocityX)>200)){

				// The finger moves left to right. The flipper shows its next child while position
				// steps back. Example: position 0 becomes poemCount - 1, which is 4 when poemCount
				// is 5.
				activity.viewFlipper.setInAnimation(activity.nextIn);
				activity.viewFlipper.setOutAnimation(activity.nextOut);
				activity.viewFlipper.showNext();
				if((activity.position - 1) >= 0){
					activity.position--;
				}else{
					activity.position = (int)(activity.poemCount - 1);

				}
				if(activity.inMemoryList  && !activity.searchMode){
					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText((CharSequence) activity.poemTexts.get(activity.position));
					activity.senderView.setText((CharSequence) activity.poetNames.get(activity.position));
					activity.updateLength(activity.poemTextView.getText().length());
					activity.updateHeader();
				}else{

					activity.poemTextView.setText("");
					activity.scrollView.fullScroll(View.FOCUS_UP);
					activity.poemTextView.setText(AppUtils.formatText(activity.poems[activity.position].getText()));

					activity.updateLength(activity.poems[activity.position].getLength());
					activity.setFavoriteImage(activity.poems[activity.position].isFavorite());
					activity.setShareImage(activity.poems[activity.position].isShared());

					activity.senderView.setText(activity.poems[activity.position].getPoet());
					activity.updateHeader();
				}
			}
			// Consumed only when the page turned, so vertical flings still reach the scroll view.
			return Math.abs(event1.getX() - event2.getX()) > 120 && Math.abs(velocityX) > 200;
		} catch (Exception e) {
		}
		// This is reached only after an exception in the handler was caught, and then the fling is
		// reported as not consumed.
		return false;
	}
}
