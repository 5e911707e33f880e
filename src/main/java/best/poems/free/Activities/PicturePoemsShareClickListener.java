package best.poems.free.Activities;

import android.content.DialogInterface;
import android.widget.Toast;

final class PicturePoemsShareClickListener
implements DialogInterface.OnClickListener {
    final PicturePoemsActivity activity;

    PicturePoemsShareClickListener(PicturePoemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Set before execute, because the share task reads pendingImageLink in the background.
            // shareMode is not touched, so the last chosen mode applies. A bad position lands in
            // the catch.
            this.activity.pendingImageLink = this.activity.poems[this.activity.position].getLink();
            PicturePoemsShareTask sharetask = new PicturePoemsShareTask(this.activity);
            sharetask.execute(new Object[]{null});
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.activity.context, "ERROR", Toast.LENGTH_SHORT).show();
        }
    }
}
