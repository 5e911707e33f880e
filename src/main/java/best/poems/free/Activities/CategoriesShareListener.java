package best.poems.free.Activities;

import android.content.DialogInterface;

import best.poems.free.Utilities.FacebookPoster;

/**
 * Shares the text captured at construction through FacebookPoster, using the activity's
 * appContext.
 */
final class CategoriesShareListener implements DialogInterface.OnClickListener{

    private final String text;
    final CategoriesActivity activity;
    CategoriesShareListener(CategoriesActivity parentActivity, String quoteText){
        this.activity = parentActivity;
        this.text = quoteText;
    }

    public final void onClick(DialogInterface dialogInterface, int button){
        FacebookPoster poster = new FacebookPoster(this.activity.appContext, activity);
        poster.shareText(this.text);
    }

}
