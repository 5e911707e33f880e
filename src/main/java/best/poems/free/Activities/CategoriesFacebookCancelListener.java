/*
 * Gives the categories screen's dialog a button whose press has no effect beyond the dialog's own
 * dismissal.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Click handler with an empty body; it keeps the activity but never uses it.
 */
final class CategoriesFacebookCancelListener implements DialogInterface.OnClickListener{

	final CategoriesActivity activity;
	
	 CategoriesFacebookCancelListener(CategoriesActivity activity){
		this.activity = activity;
	}

	/**
	 * Both arguments are ignored, so any button index behaves the same.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		
		
	}
}
