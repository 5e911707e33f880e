/*
 * Refreshes the picture categories list whenever a broadcast arrives, by requerying the adapter's
 * cursor and notifying the list.
 */
package best.poems.free.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import best.poems.free.Utilities.AppUtils;

final class PicturePoemsCategoriesReceiver
extends BroadcastReceiver {
    final PicturePoemsCategoriesActivity activity;

    PicturePoemsCategoriesReceiver(PicturePoemsCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Before the load task has set adapter, this throws NullPointerException, which is
            // logged; the broadcast otherwise has no effect.
            this.activity.adapter.getCursor().requery();
            this.activity.adapter.notifyDataSetChanged();
        }
        catch (Exception err) {
            AppUtils.logError("PicturePoemsCategoriesActivity  OnReceive \n " + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsCategoriesActivity");
        }
    }
}
