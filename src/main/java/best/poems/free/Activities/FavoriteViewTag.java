/*
 * Holds one favorite row's poem id, shareable text, list position and share icon, so that the
 * row's buttons can carry it as their tag.
 */
package best.poems.free.Activities;

import android.widget.ImageView;

final class FavoriteViewTag 
{
 public long id;
 public String text;
 public int position;
 public ImageView shareView;
 
 final FavoritePoemsActivity owner;
 
 FavoriteViewTag(final FavoritePoemsActivity ownerActivity){
	   owner= ownerActivity;
	   
} 
}
