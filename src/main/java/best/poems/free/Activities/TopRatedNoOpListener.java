/*
 * Dialog button listener for the top-rated screen that keeps its activity reference and takes no
 * action when clicked.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class TopRatedNoOpListener implements DialogInterface.OnClickListener {
	final TopRatedPoemsActivity activity;
	TopRatedNoOpListener(TopRatedPoemsActivity activity)
	{
		this.activity = activity;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {

	}
}
