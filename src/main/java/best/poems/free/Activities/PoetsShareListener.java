/*
 * Dialog button handler that shares a poem text through FacebookPoster using PoetsActivity's
 * application context and the activity.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class PoetsShareListener implements DialogInterface.OnClickListener{

    private final String text;
    final PoetsActivity activity;

    PoetsShareListener(PoetsActivity parentActivity, String poemText){
        this.activity = parentActivity;
        this.text = poemText;
    }

    public final void onClick(DialogInterface dialogInterface, int  which){
        // A new poster is built on every click, and it shares the text that was given when the
        // listener was created.
        FacebookPoster poster = new FacebookPoster(this.activity.appContext, activity);
        poster.shareText(this.text);
    }
}
