/*
 * On each broadcast it receives, it requeries PoetsActivity's adapter cursor and notifies the
 * adapter so the poet list shows the changed data. Failures, such as the adapter not yet existing,
 * are logged.
 */
package best.poems.free.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import best.poems.free.Utilities.AppUtils;

final class PoetsDataChangeReceiver extends BroadcastReceiver{

	final PoetsActivity activity;

	PoetsDataChangeReceiver(PoetsActivity poetsActivity){
		this.activity = poetsActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		try{
			activity.poetsAdapter.getCursor().requery();
			activity.poetsAdapter.notifyDataSetChanged();
		} catch(Exception e){
			AppUtils.logError("PoetsActivity  OnReceive \n " + e.getLocalizedMessage(), activity.appContext, e, "PoetsActivity");
		}
	}
}
