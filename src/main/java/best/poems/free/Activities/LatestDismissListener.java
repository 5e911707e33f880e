package best.poems.free.Activities;

import android.content.DialogInterface;

/**
 * Button handler that does nothing itself.
 */
final class LatestDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    LatestDismissListener(LatestPoemsActivity activity1)
    {
        activity = activity1;
    }

    /**
     * Empty on purpose: the dialog button only closes the dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }

    final LatestPoemsActivity activity;
}
