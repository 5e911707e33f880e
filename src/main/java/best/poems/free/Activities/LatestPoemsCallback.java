/*
 * Implements PopupListener and keeps the LatestPoemsActivity it was built with, declaring no
 * methods of its own.
 */
package best.poems.free.Activities;

import best.poems.free.Utilities.PopupListener;

final class LatestPoemsCallback implements PopupListener{

	final LatestPoemsActivity activity;
	
	
	LatestPoemsCallback(LatestPoemsActivity activity){
		
		this.activity = activity;
		
	}

}
