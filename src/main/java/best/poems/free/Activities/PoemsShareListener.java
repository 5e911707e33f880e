/*
 * Dialog button handler that shares a poem text through FacebookPoster using PoemsActivity's
 * context and the activity itself.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class PoemsShareListener implements DialogInterface.OnClickListener{

    private final String text;
    final PoemsActivity activity;
    PoemsShareListener(PoemsActivity parentActivity, String poemText){
        this.activity = parentActivity;
        this.text = poemText;
    }

    public final void onClick(DialogInterface dialogInterface, int button){
        // Unlike the other share listeners, this one passes activity.context rather than an
        // appContext field. A new poster is made per click.
        FacebookPoster poster = new FacebookPoster(this.activity.context, activity);
        poster.shareText(this.text);
    }
}
