/*
 * Array adapter over the activity's poems array for the top-rated list. getView fills each row
 * from poems[pos] with its text, vote count and poet. It then puts one TopRatedPoemTag holding the
 * position, poem id and share text on all five buttons, with this adapter handling their clicks.
 * onClick uses that tag to open the Facebook dialog, vote, send by SMS, share through a chooser or
 * copy to the clipboard.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.Utilities.VoteController;
import best.poems.quotes.free.R;

final class TopRatedAdapter  extends ArrayAdapter implements OnClickListener  {

	final TopRatedPoemsActivity activity;
	public TopRatedAdapter(TopRatedPoemsActivity activity) {
		// The superclass takes activity.poems for its row count, while getView reads the same
		// field by index, so both must refer to the same array.
		super(activity.context, R.layout.topratedpoemsrow, activity.poems);
		this.activity = activity;
	}
	
	@Override
	public View getView(int pos, View inView, ViewGroup parent) {		
				
	
		View v = inView;
		try{
			// A recycled view is reused, and a fresh row is inflated only when none is passed in.
			if(v == null){
				LayoutInflater inflater = this.activity.getLayoutInflater();
				v = inflater.inflate(R.layout.topratedpoemsrow, parent, false);
			}

			TextView msg_txt = (TextView)v.findViewById(R.id.txt_msg_rated);

			// Poem text is set as stored, with no formatting step.
			msg_txt.setText(this.activity.poems[pos].getText());

			TextView category_txt = (TextView) v.findViewById(R.id.txt_rated_cat);
			// The category view shows the vote count instead, so 12 votes gives "12 votes".
			category_txt.setText(this.activity.poems[pos].getVotes() + " votes");
			
			TextView sender_txt = (TextView)v.findViewById(R.id.txt_msg_rated_sender);
			sender_txt.setText("(" + this.activity.poems[pos].getPoet() + ")");			
			
			TopRatedPoemTag tag = new TopRatedPoemTag(this.activity);
						
			ImageButton btnVote = (ImageButton) v.findViewById(R.id.btn_vote_rated);
			ImageButton btnShare = (ImageButton) v.findViewById(R.id.btn_share_rated);
			ImageButton btnFBShare = (ImageButton) v.findViewById(R.id.btn_fbshare);
			ImageButton btnSend = (ImageButton) v.findViewById(R.id.btn_send_rated);
			ImageButton btnCopy = (ImageButton) v.findViewById(R.id.btn_copy_rated);
									
			btnVote.setOnClickListener(this);
			btnShare.setOnClickListener(this);
			btnFBShare.setOnClickListener(this);
			btnSend.setOnClickListener(this);
			btnCopy.setOnClickListener(this);
						
			// The page label uses the raw text length.
			TopRatedPoemsActivity.setPageLabel(this.activity.poems[pos].getText().length(), (TextView)v.findViewById(R.id.txt_msg_rated_length));
			// For text "Rain" and poet "Z" the share text is "Rain\nPoet: Z".
			tag.text =  this.activity.poems[pos].getText() + "\n" + "Poet: " + this.activity.poems[pos].getPoet();
			// Id and position come straight from the array entry and its index, so no parsing is
			// needed.
			tag.poemId = this.activity.poems[pos].getId();
			tag.position = pos;
			btnVote.setTag(tag);
			btnShare.setTag(tag);
			btnFBShare.setTag(tag);
			btnSend.setTag(tag);
			btnCopy.setTag(tag);

		
		}catch(Exception ex){
			// After a logged failure the partly filled view is still returned.
			AppUtils.logError("LatestAdapter - getView\n" + ex.getLocalizedMessage(), this.activity.context, ex, "TopRatedPoemsActivity");
		}
			return v;
	}

	
	@Override
	public void onClick(View view) {
		try{
			Intent intent;
		// A null tag passes the cast, but reading its fields later throws and the outer catch logs
		// it.
		TopRatedPoemTag tag = (TopRatedPoemTag)view.getTag();
		switch(view.getId()){
		// selectedPosition is set before the dialog opens so the activity knows which row is being
		// shared.
		case R.id.btn_fbshare:
			this.activity.selectedPosition = tag.position;
			activity.showFacebookDialog(tag.text);
		break;		
		case R.id.btn_vote_rated:
			try{
			VoteController voteController = new VoteController(this.activity.context, this.activity);
			voteController.castVote(tag.poemId);
		}catch(Exception ex){
			AppUtils.logError("LatestAdapter - onClick - btn_share_latest\n" + ex.getLocalizedMessage(), this.activity.context, ex, "TopRatedPoemsActivity");
		}
		break;		
		case R.id.btn_send_rated:
			try{
			// An sms URI with an empty recipient and the text in sms_body opens a messaging app
			// with the message filled in.
			intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null));
			intent.putExtra("sms_body", tag.text);	
			this.activity.startActivity(intent);	
		}catch(Exception ex){
			// If no app handles the SMS intent, a web address opens instead, and a failure there
			// reaches the outer catch.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/sms"));
			this.activity.startActivity(intent);
		}
		break;		
		
		case R.id.btn_share_rated:
			try{
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, tag.text);
				// The chooser lets the user pick any app that accepts plain text.
				this.activity.startActivity(Intent.createChooser(sendIntent, "Share Text"));		
		}catch(Exception ex){
			AppUtils.logError("LatestAdapter - onClick - btn_share_latest\n" + ex.getLocalizedMessage(), this.activity.context, ex, "TopRatedPoemsActivity");
		}
		break;
		
		
		case R.id.btn_copy_rated:
			try{
				// Uses the android.text ClipboardManager, whose setText stores plain text.
				ClipboardManager clipboard = ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE));
				clipboard.setText(tag.text);
				AppUtils.showMessage(this.activity.context, SyncMessages.poemCopied);	
		}catch(Exception ex){
			AppUtils.logError("LatestAdapter - onClick - btn_copy_latest\n" + ex.getLocalizedMessage(), this.activity.context, ex, "TopRatedPoemsActivity");
		}
		break;
			
		
		}
		}catch(Exception ex){
			AppUtils.logError("LatestAdapter - onclick\n" + ex.getLocalizedMessage(), this.activity.context, ex, "TopRatedPoemsActivity");
			
		}
	}
}
