/*
 * Handles the button of the main menu's notification dialog: a click parses the stored link into a
 * URI and starts a view action for it, so the system picks the app that opens it.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import best.poems.free.Utilities.AppUtils;

/**
 * Opens the link of the notification that the main menu shows.
 */
final class PoemsCollectionNotificationListener implements DialogInterface.OnClickListener{

    final PoemsCollectionActivity activity;

    final String link;

    PoemsCollectionNotificationListener(PoemsCollectionActivity activity, String link){
        this.activity = activity;
        this.link = link;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            // A link that no installed app can open is logged instead of crashing the menu.
            AppUtils.logError("PoemsCollectionActivity - notification link\n" + e.getLocalizedMessage(), activity.appContext, e, "PoemsCollectionActivity");
        }
    }
}
