/*
 * Handles the Facebook share button on the picture poems categories screen. The poster is created
 * for each click from the screen's context field and the screen itself, and which button was
 * pressed is ignored.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

/**
 * Shares the message captured at construction through a FacebookPoster when the dialog button is
 * clicked.
 */
final class PicturePoemsCategoriesFacebookListener
implements DialogInterface.OnClickListener {
    final PicturePoemsCategoriesActivity activity;
    private final String message;

    PicturePoemsCategoriesFacebookListener(PicturePoemsCategoriesActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new FacebookPoster(this.activity.context, this.activity).shareText(this.message);
    }
}
