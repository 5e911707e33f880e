package best.poems.free.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import best.poems.free.Utilities.AppPackages;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.OnActionItemClickListener;
import best.poems.free.Utilities.ShareMessages;

import com.twitter.ezeesms.android.LoginActivity;

/**
 * Handles the picture screen's share menu by action id: 1 starts an image share task, 2 and 3 open
 * share dialogs for WhatsApp and Viber, and 4 opens the Twitter share dialog or the login screen.
 * Each branch that goes ahead sets activity.shareMode to "share", "whatsapp", "viber" or "twitter"
 * first. Any other action id does nothing.
 */
final class PictureShareMenuListener implements OnActionItemClickListener {
	PictureShareMenuListener(PicturePoemsActivity pActivity) {
		activity = pActivity;
	}
	
	final PicturePoemsActivity activity;
	
	@Override
	public final void onItemClick(int position) {
		// The menu position is mapped to its action item, so the cases follow action ids, not the
		// order of the menu.
		switch(activity.quickMenu.getActionItem(position).getActionId()) {
		case 1:
			try {
				if(AppUtils.isNetworkAvailable(activity.context)) {
					activity.shareMode = "share";
					// As in PictureShareConfirmListener, the current poem's link is stored before
					// the task starts.
					activity.pendingImageLink = activity.poems[activity.position].getLink();
					new PicturePoemsShareTask(activity).execute(new Object[]{null});
				} else {
					AppUtils.showMessage(activity.context, ConnectionMessages.noInternet);
				}
			} catch(Exception e) {
				AppUtils.logError(
						(new StringBuilder("MessageActivity - onItemclick - ShareVia\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "MessageActivity");
			}
			break;
		case 2:
			try {
				// throws when WhatsApp is not installed
				activity.getPackageManager().getPackageInfo(AppPackages.whatsAppPackage, PackageManager.GET_META_DATA);
				try {
					activity.shareMode = "whatsapp";
					activity.showShareDialog("Share on WhatsApp", ShareMessages.whatsappImageQuestion);
				} catch (Exception e) {
					AppUtils.logError((new StringBuilder("MessageActivity - onItemclick - ShareVia\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "MessageActivity");
				}
			} catch(Exception e) {
				// Reached only when the package lookup throws, because failures in the dialog code
				// are caught and logged by the inner catch.
				Toast.makeText(activity.getApplicationContext(), "First Install WatsApp Please!!! ", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			try {
				// throws when Viber is not installed
				activity.getPackageManager().getPackageInfo(AppPackages.viberPackage, PackageManager.GET_META_DATA);
				try {
					activity.shareMode = "viber";
					activity.showShareDialog("Share on Viber", ShareMessages.viberImageQuestion);
				} catch (Exception e) {
					AppUtils.logError((new StringBuilder("MessageActivity - onItemclick - ShareVia\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "MessageActivity");
				}
			} catch(Exception e) {
				// As with WhatsApp, this toast shows only when the Viber package lookup fails.
				Toast.makeText(activity.getApplicationContext(), "First Install Viber Please!!! ", Toast.LENGTH_LONG).show();
			}
			break;
		case 4:
			try {
				if(AppUtils.isNetworkAvailable(activity.context)) {
					if(LoginActivity.isLoggedIn(activity.context)) {
						activity.shareMode = "twitter";
						activity.showTwitterShareDialog();
					} else {
						// A user who is not logged in is sent to LoginActivity without shareMode
						// being set.
						activity.startActivity(new Intent(activity.context, LoginActivity.class));
					}
				} else {
					AppUtils.showMessage(activity.context, ConnectionMessages.noInternet);
				}
			} catch (Exception e2) {
			}
			break;
		}
	}

}
