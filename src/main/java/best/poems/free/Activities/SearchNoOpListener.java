/*
 * Dialog click listener for the search screen whose click handler is empty, so a click does
 * nothing further.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class SearchNoOpListener implements DialogInterface.OnClickListener{
	
	final SearchPoemsActivity activity;
	
	SearchNoOpListener(SearchPoemsActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		
	}
}
