/*
 * On confirm, copies the link of the poem at activity.position into pendingImageLink and then
 * starts a new PicturePoemsShareTask.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class PictureShareConfirmListener implements DialogInterface.OnClickListener {
    PictureShareConfirmListener(PicturePoemsActivity pActivity) {
		activity = pActivity;
	}

	final PicturePoemsActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// The link is stored on the activity before the task is started.
		activity.pendingImageLink = activity.poems[activity.position].getLink();
		new PicturePoemsShareTask(activity).execute(new Object[]{null});
	}
	
}
