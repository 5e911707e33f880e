/*
 * Dialog button handler that shares a fixed text through FacebookPoster, using the categories
 * activity's application context and the activity itself.
 */
package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

final class CategoriesShareListener implements DialogInterface.OnClickListener{

    private final String text;
    final CategoriesActivity activity;
    CategoriesShareListener(CategoriesActivity parentActivity, String text){
        this.activity = parentActivity;
        this.text = text;
    }

    /**
     * A new FacebookPoster is built on each click. The text was fixed when the listener was made.
     */
    public final void onClick(DialogInterface dialog, int which){
        FacebookPoster poster = new FacebookPoster(this.activity.appContext, activity);
        poster.shareText(this.text);
    }

}
