/*
 * Dialog button handler that shares a poem text, captured when the dialog was built, through
 * FacebookPoster with PoemsCollectionActivity's application context.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class PoemsCollectionShareListener implements DialogInterface.OnClickListener{

    private final String text;
    final PoemsCollectionActivity activity;

    PoemsCollectionShareListener(PoemsCollectionActivity parentActivity, String poemText){
        this.activity = parentActivity;
        this.text = poemText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A new poster is made on every click, and it posts the text as it was when the listener
        // was created.
        FacebookPoster poster = new FacebookPoster(this.activity.appContext, activity);
        poster.shareText(this.text);
    }
}
