/*
 * Binds the poemPages array of a FavoritePoemsActivity to list rows and handles the buttons in
 * those rows. getView fills a reused or newly inflated row from poemPages[pos], picks the favorite
 * and shared icons from the poem's flags, and attaches one FavoriteViewTag to six of the row's
 * buttons. onClick reads that tag back to do one of several things: toggle the favorite state in
 * the database and the array, cast a vote, open an SMS composer, show the share menu, start the
 * share dialog or copy the text. The adapter and the activity share poemPages, favoritesDb,
 * shareText, shareIcon and selectedPosition.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.Utilities.VoteController;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

final class FavoritePoemAdapter extends ArrayAdapter  implements View.OnClickListener {

	final FavoritePoemsActivity activity;

	public FavoritePoemAdapter(FavoritePoemsActivity favoritepoemsActivity) {
		super(favoritepoemsActivity.appContext,R.layout.favoritepoemrow,favoritepoemsActivity.poemPages);
		activity=favoritepoemsActivity;
	}
   @Override
   public final View getView(int pos,View inView, ViewGroup parent){

		   // The list passes a row it can reuse. Only when inView is null is a new row inflated,
		   // so everything below must work for both a fresh row and a reused one.
		   View row=inView;
		
		   try{
		
			 if(row==null){
			      LayoutInflater inflater=activity.getLayoutInflater();
			      row=inflater.inflate(R.layout.favoritepoemrow,parent,false);
		    }
		
		  ((TextView) row.findViewById(R.id.txt_msg_fav)).setText(activity.poemPages[pos].getText());
		  ((TextView) row.findViewById(R.id.txt_fav_cat)).setText( activity.poemPages[pos].getCategory() );
		  ((TextView) row.findViewById(R.id.txt_msg_fav_sender)).setText("("+ activity.poemPages[pos].getPoet()+")");

		  // A new tag is made on every bind, so a reused row's buttons never keep the id or
		  // position of the poem they showed before.
		  FavoriteViewTag tag=new FavoriteViewTag(activity);
 
	 	  
		  ImageButton shareButton=(ImageButton) row.findViewById(R.id.btn_share_fav);
		  ImageButton fbShareButton=(ImageButton) row.findViewById(R.id.btn_fbshare);
		  ImageButton send=(ImageButton) row.findViewById(R.id.btn_send_fav);
		  ImageButton copy=(ImageButton) row.findViewById(R.id.btn_copy_fav);
		  ImageButton vote=(ImageButton) row.findViewById(R.id.btn_vote_fav);
		  ImageButton imgFavorite=(ImageButton) row.findViewById(R.id.btn_img_fav_fav);
		  ImageView sharedIcon=(ImageView) row.findViewById(R.id.img_share_fb_fav);
		  
          imgFavorite.setOnClickListener(this);
		  
		  // Icons are looked up by drawable name at run time, and the poem's isFavorite flag picks
		  // which one is shown.
		  if(activity.poemPages[pos].isFavorite()){
			  imgFavorite.setImageResource(activity.getResources()
						.getIdentifier("drawable/ico_fav_msg", null, activity.getPackageName()));				
		  }
		  else{
			  imgFavorite.setImageResource(activity.getResources()
						.getIdentifier("drawable/ico_unfav_msg", null, activity.getPackageName()));
			  
			  activity.favoritesDb=null;
		  }
		  
		  if(activity.poemPages[pos].isShared()){
		     sharedIcon.setImageResource(activity.getResources()
					.getIdentifier("drawable/unshare_button", null, activity.getPackageName()));
		  }
		  else{
			  sharedIcon.setImageResource(activity.getResources()
						.getIdentifier("drawable/share_button", null, activity.getPackageName()));
		  }
		  
		  shareButton.setOnClickListener(this);
		  fbShareButton.setOnClickListener(this);
		  send.setOnClickListener(this);
		  copy.setOnClickListener(this);
		  vote.setOnClickListener(this);
		  
		  // The label counts only the raw poem text, not the text with the poet line that goes
		  // into the tag.
		  activity.updatePageLabel(  activity.poemPages[pos].getText().length(), (TextView) row.findViewById(R.id.txt_msg_fav_length));
		  
		  // The poet's name is appended on a new line, so sent, shared and copied text all carry
		  // it. For example, text "Rain" by poet "Unknown" becomes "Rain\nPoet: Unknown".
		  tag.text=activity.poemPages[pos].getText() + "\nPoet: "+ activity.poemPages[pos].getPoet(); 
		  tag.id=activity.poemPages[pos].getId();
		  tag.position=pos;
		  tag.shareView=sharedIcon;
		  
		  shareButton.setTag(tag);
		  fbShareButton.setTag(tag);
		  send.setTag(tag);
		  copy.setTag(tag);
		  imgFavorite.setTag(tag);
		  // All six buttons share one tag object, so onClick can read the same data whichever was
		  // pressed and branch only on the view id.
		  vote.setTag(tag);
		  
		   }
		  catch(Exception e){
				
				AppUtils.logError("FavoritePoemsActivity - getView" + "\n"+ e.getLocalizedMessage(), activity.appContext,e,"FavoritePoemsActivity");
				
			}
 
          return row;
    }
   
   
   
  @Override
  public final void onClick(View view) {
		
      try{
			 
    	   // The tag is read before the switch, so every branch acts on the poem that was bound
    	   // when the row was last drawn.
    	   FavoriteViewTag tag=(FavoriteViewTag) view.getTag();
		 
		  switch(view.getId()){
	  
		  case R.id.btn_img_fav_fav:
			  
			  // A database helper is made for this click only and set back to null after the
			  // toggle in both branches.
			  activity.favoritesDb=new CategoryDbHelper(activity.appContext);
			  
			  // The clicked view is the favorite button itself, and findViewById on a view matches
			  // the view when its own id is the one sought, so this returns that same button.
			  ImageButton imgFavorite=(ImageButton) view.findViewById(R.id.btn_img_fav_fav); 
			  
			  // The in-memory flag, not the database, decides which way the toggle goes. The array
			  // flag and the icon change even if the database call throws, because that exception
			  // is only logged.
			  if(activity.poemPages[tag.position].isFavorite()){
				  
				  imgFavorite.setImageResource(activity.getResources()
							.getIdentifier("drawable/ico_unfav_msg", null, activity.getPackageName()));
				  
				  try{
				       activity.favoritesDb.unmarkPoemFavorite(tag.id);
				  }
				  catch(Exception e){
						
						AppUtils.logError("FavoriteAdapter - onClick" + "\n"+ e.getLocalizedMessage(), activity.appContext,e,"FavoritePoemsActivity");
						
					}
				  
				  activity.poemPages[tag.position].setFavorite(false);
				  
				  activity.favoritesDb=null;
				  
				  AppUtils.showMessage(activity.appContext,"UnFavorite!!!!!");
				  
		 
			  }
			  else{
					  
				  imgFavorite.setImageResource(activity.getResources()
							.getIdentifier("drawable/ico_fav_msg", null, activity.getPackageName()));
					
				  try{
					      activity.favoritesDb.markPoemFavorite(tag.id); 
				  }
				  catch(Exception e){
						
						AppUtils.logError("FavoriteAdapter - onClick - btn_img_fav_fav" + "\n"+ e.getLocalizedMessage(), activity.appContext, e,"FavoritePoemsActivity");
						
					}
				  
				  activity.poemPages[tag.position].setFavorite(true);
				  
				  activity.favoritesDb=null;
				  
				  AppUtils.showMessage(activity.appContext,"Favorite!!!!!");
			  }
			  
			   
			   break;
		  
          case R.id.btn_vote_fav:
			  
			  try{	  
				  // A VoteController is built for each click, with both the application context
				  // and the activity, and is given the poem id from the tag.
				  VoteController voteController=new VoteController(activity.appContext,activity);
				  voteController.castVote(tag.id);
			  }
			  catch(Exception e){
					
					AppUtils.logError("FavoritePoemsActivity - onClick - btn_vote_fav" + "\n"+ e.getLocalizedMessage(), activity.appContext, e,"FavoritePoemsActivity");
					
				}
			  break;
		  
			  
		  case R.id.btn_send_fav:
			  
		    try{
		    	
		      // An sms URI with an empty recipient opens a composer, and the body is prefilled
		      // with tag.text, which includes the poet line.
		      final Intent sendSMS=new Intent(Intent.ACTION_VIEW,
					Uri.fromParts( "sms", "", null ));
				sendSMS.putExtra("sms_body", tag.text);
				activity.startActivity(sendSMS);
				
				 
				break;
		    }
		    catch(Exception e){
		    	
		    	// If starting the SMS composer throws, for example when no app handles the intent,
		    	// a web page view intent is started instead.
		    	final Intent webSite=new Intent(Intent.ACTION_VIEW,Uri.parse("http://surl.pk/l1e5qM"));
		        activity.startActivity(webSite);
		    	break;
		    }
			  
		  case R.id.btn_share_fav:
				  
			 try{
				 
				 // shareText is set on the activity before the menu opens, so it holds this row's
				 // text while the menu is showing.
				 activity.shareText=tag.text;
				 activity.quickMenu.showAtAnchor(view);
				 break;
				 
			 }
			 catch(Exception e){
				 
				 AppUtils.logError("FavoritePoemsActivity - onClick - btn_share_fav" + "\n"+ e.getLocalizedMessage(), activity.appContext, e,"FavoritePoemsActivity");
				 break;
			 }
				  
		  case R.id.btn_fbshare:
			  // The row's share icon and position are stored on the activity before the dialog
			  // opens. This branch has no try block of its own, so its errors fall to the outer
			  // catch.
			  activity.shareIcon=tag.shareView;
			  activity.selectedPosition=tag.position;
			  activity.showFacebookShareDialog(tag.text, tag.id);
			  break;
			  
		  case R.id.btn_copy_fav:
			  
			  try{
				      // The android.text clipboard holds plain text, and setText replaces whatever
				      // it held before.
				      final ClipboardManager cManager=(ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
						cManager.setText(tag.text);
						AppUtils.showMessage(activity.appContext,SyncMessages.poemCopied);
						
					   break;
						
			   } 
			   catch(Exception e){
				   
				   AppUtils.logError("FavoritePoemsActivity - onClick - btn_copy_fav" + "\n"+ e.getLocalizedMessage(), activity.appContext, e,"FavoritePoemsActivity");
				   
				}
					
					 
			 }
	}
	catch(Exception e){
		
		// Catches anything not handled inside a branch, such as a view without a tag, which throws
		// as soon as a branch reads tag.position or tag.id.
		AppUtils.logError("FavoriteAdapter - onClick" + "\n"+ e.getLocalizedMessage(), activity.appContext,e,"FavoritePoemsActivity");
		
	}
					  
	}
	
}
