/*
 * Dialog click listener for the search screen that keeps its activity and takes no action when
 * clicked.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class SearchCancelListener implements DialogInterface.OnClickListener {

	final SearchPoemsActivity activity;
	
	SearchCancelListener(SearchPoemsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,
			int which) {
		
	}
}
