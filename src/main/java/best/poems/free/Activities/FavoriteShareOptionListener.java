/*
 * Handles taps in the favourite poems screen's quick-action menu, sending the screen's current
 * shareText to the system chooser, WhatsApp, Viber or Twitter. The menu item at the tapped
 * position supplies the action id that picks the route. The WhatsApp and Viber routes first check
 * that the app is installed, then open the screen's share dialog for that package. Twitter goes
 * straight to the screen's own Twitter dialog.
 */
package best.poems.free.Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import best.poems.free.Utilities.AppPackages;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.OnActionItemClickListener;
import best.poems.free.Utilities.ShareMessages;

/**
 * Quick-action handler on the favorites screen; every option shares activity.shareText.
 */
final class FavoriteShareOptionListener implements OnActionItemClickListener {

	final FavoritePoemsActivity activity;

	FavoriteShareOptionListener(final FavoritePoemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final int position) {
		// Dispatch is on the item's action id, not its menu position; unknown ids do nothing.
		switch (activity.quickMenu.getActionItem(position).getActionId()) {
			case 1:
				try {
					final Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, activity.shareText);
					// The chooser lets the user pick any app that accepts plain text.
					activity.startActivity(Intent.createChooser(shareIntent, "Share Text"));
				} catch (Exception e) {

                    // If the chooser or the start fails, the error is only logged; the user sees
                    // nothing.
                    AppUtils.logError("MessageActivity - onItemclick - ShareVia\n" + e.getLocalizedMessage(), activity.appContext, e,
							"MessageActivity");
				}

				break;
			case 2:

				try {
					// GET_META_DATA only adds fields to the result; the call matters for the
					// exception it may throw, and its result is discarded.
					final PackageManager pm = activity.getPackageManager();
					// getPackageInfo throws when WhatsApp is not installed, and the outer catch
					// turns that into the install toast.
					pm.getPackageInfo(AppPackages.whatsAppPackage, PackageManager.GET_META_DATA);
					// This inner catch keeps a dialog failure from showing the install toast.
					try {

						activity.showShareDialog(activity.shareText, "Share on WhatsApp",
								ShareMessages.whatsappPoemQuestion, AppPackages.whatsAppPackage);

					} catch (Exception e) {

                        AppUtils.logError("MessageActivity - onItemclick - ShareVia\n" + e.getLocalizedMessage(), activity.appContext, e,
								"MessageActivity");
					}
				} catch (Exception e) {

					// Any exception from the installed check ends here, so this toast also shows
					// for package lookup failures other than a missing app.
					Toast.makeText(activity.getApplicationContext(), "First Install WatsApp Please!!! ",
							Toast.LENGTH_LONG).show();

				}

				break;
			case 3:
				try {
					final PackageManager pm = activity.getPackageManager();
					// Same installed check as WhatsApp, for Viber.
					pm.getPackageInfo(AppPackages.viberPackage, PackageManager.GET_META_DATA);

					try {
						activity.showShareDialog(activity.shareText, "Share on Viber",
								ShareMessages.viberPoemQuestion, AppPackages.viberPackage);

					} catch (Exception e) {

                        AppUtils.logError("MessageActivity - onItemclick - ShareVia\n" + e.getLocalizedMessage(), activity.appContext, e,
								"MessageActivity");
					}
				} catch (Exception e) {

					Toast.makeText(activity.getApplicationContext(), "First Install Viber Please!!! ",
							Toast.LENGTH_LONG).show();
				}

				break;

			// Twitter has no installed-app check on this route.
			case 4:
				/**
				 * Twitter Share
				 */
                activity.showTwitterShareDialog(activity.shareText);
				break;

			default:
				break;
		}
	}

}
