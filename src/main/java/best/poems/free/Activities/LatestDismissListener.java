/*
 * Dialog button listener whose click does nothing; it stores the LatestPoemsActivity it is built
 * with but never reads it.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

final class LatestDismissListener
    implements DialogInterface.OnClickListener
{

    LatestDismissListener(LatestPoemsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }

    final LatestPoemsActivity activity;
}
