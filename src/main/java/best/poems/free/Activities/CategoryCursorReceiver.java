/*
 * Refreshes the category list when a broadcast arrives. Each receive requeries the cursor behind
 * the owning CategoriesActivity's adapter and then tells the adapter its data changed. Any failure
 * is logged with the activity's context instead of being thrown.
 */
package best.poems.free.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import best.poems.free.Utilities.AppUtils;

final class CategoryCursorReceiver extends BroadcastReceiver {

	final CategoriesActivity activity;
	
	CategoryCursorReceiver(CategoriesActivity categoriesActivity) {
		activity = categoriesActivity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		try{
			
			activity.categoryAdapter.getCursor().requery();
			activity.categoryAdapter.notifyDataSetChanged();
			
		}
		catch(Exception e){
			
			AppUtils.logError("CategoriesActivity  OnReceive \n " + e.getLocalizedMessage(), activity.appContext,e,"CategoriesActivity");
			
		}
	}
}
