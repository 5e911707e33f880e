package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Click handler with an empty body; it keeps the activity but never uses it.
 */
final class CategoriesDismissListener2 implements DialogInterface.OnClickListener{

	final CategoriesActivity activity;
	
	 CategoriesDismissListener2(CategoriesActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface paramDialogInterface, final int paramInt) {
		
		
	}
}
