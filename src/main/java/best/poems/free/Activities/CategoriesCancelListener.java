/*
 * Dialog button listener for the categories screen that keeps a reference to its activity and
 * takes no action when clicked.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class CategoriesCancelListener implements
		DialogInterface.OnClickListener {
	final CategoriesActivity activity;

	CategoriesCancelListener(CategoriesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
