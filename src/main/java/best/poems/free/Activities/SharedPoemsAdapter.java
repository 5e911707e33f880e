/*
 * Binds rows of a shared-poems cursor to the sharedpoemrow layout and handles the five buttons on
 * each row. getView moves the cursor to the row and fills in the id, formatted poem text, category
 * and poet. It then builds one SharedPoemTag holding the position, poem id and a share text made
 * of the poem plus a poet line, and puts it on every button with this adapter as their click
 * listener. onClick reads that tag back to vote, send by SMS, share through a chooser, open the
 * activity's Facebook dialog or copy to the clipboard.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.Utilities.TextViewStyler;
import best.poems.free.Utilities.VoteController;
import best.poems.quotes.free.R;

final class SharedPoemsAdapter extends SimpleCursorAdapter implements OnClickListener {
	final SharedPoemsActivity activity;
	public SharedPoemsAdapter(SharedPoemsActivity activity, Context context,
			Cursor cursor, String[] from, int[] to) {
		super(context, R.layout.sharedpoemrow, cursor, from, to);
		this.activity = activity;
		
	}

	@Override
	public View getView(int pos, View inView, ViewGroup parent) {

		View v = inView;

		try {
			// The cursor is shared by all rows, so it must be positioned before every getString
			// below; columns are read by index, with 1 as id, 2 as text, 4 as category and 6 as
			// poet.
			getCursor().moveToPosition(pos);

			// A recycled view is reused, and a fresh row is inflated only when none is passed in.
			if (v == null) {
				LayoutInflater inflater = this.activity.getLayoutInflater();
				v = inflater.inflate(R.layout.sharedpoemrow, parent, false);
			}

			TextViewStyler styler = new TextViewStyler();
			styler.applyStyle((TextView)v.findViewById(R.id.txt_msg_shared), this.activity.getApplicationContext());

			TextView msgid_txt = (TextView)v.findViewById(R.id.txt_msgid_shared);
			// The id is shown as text and later parsed back to a long for the tag, so this column
			// must hold a plain integer.
			msgid_txt.setText(getCursor().getString(1));

			TextView msg_txt = (TextView)v.findViewById(R.id.txt_msg_shared);

			String msgBody = getCursor().getString(2);

			// From here on the formatted text, not the raw column, feeds the length label and the
			// share text.
			msgBody = AppUtils.formatText(msgBody);			
			msg_txt.setText(msgBody);

			TextView category_txt = (TextView) v.findViewById(R.id.txt_shared_cat);
			category_txt.setText(getCursor().getString(4));

			TextView sender_txt = (TextView)v.findViewById(R.id.txt_msg_shared_sender);
			sender_txt.setText("(" + getCursor().getString(6) + ")");

			SharedPoemTag tag = new SharedPoemTag(this.activity);

			// The page label is derived from the displayed text's length after formatting.
			SharedPoemsActivity.setPageLabel(msg_txt.getText().length(), (TextView)v.findViewById(R.id.txt_msg_shared_length));

			ImageButton btnVote = (ImageButton) v.findViewById(R.id.btn_vote_shared);
			ImageButton btnShare = (ImageButton) v.findViewById(R.id.btn_share_shared);
			ImageButton btnFBShare = (ImageButton) v.findViewById(R.id.btn_fbshare_shared);
			ImageButton btnSend = (ImageButton) v.findViewById(R.id.btn_send_shared);
			ImageButton btnCopy = (ImageButton) v.findViewById(R.id.btn_copy_shared);

			btnVote.setOnClickListener(this);
			btnShare.setOnClickListener(this);
			btnFBShare.setOnClickListener(this);
			btnSend.setOnClickListener(this);
			btnCopy.setOnClickListener(this);

			// For text "Rain" and a poet column of "Z" this gives "Rain\nPoet: Z", while the
			// sender view shows "(Z)" from the same column.
			tag.text = msg_txt.getText().toString() + "\n" + "Poet: " + getCursor().getString(6);
			// If parsing throws, the buttons keep any tag left from the view's earlier use, or
			// none on a new view, and the catch below logs the error.
			tag.poemId = Long.parseLong(msgid_txt.getText().toString());
			tag.position = pos;

			btnVote.setTag(tag);
			btnShare.setTag(tag);
			btnFBShare.setTag(tag);
			btnSend.setTag(tag);
			btnCopy.setTag(tag);
			return v;

		} catch (Exception ex) {
			AppUtils.logError("SharedSMSActivity - getView\n" + ex.getLocalizedMessage(), this.activity.context, ex, "SharedSMSActivity");
		}

		// Reached only after a logged failure; it returns whatever view exists, possibly partly
		// filled.
		return v;

	}

	@Override
	public void onClick(View view) {
		try {
			// All five buttons carry the same tag object; views with any other id fall through the
			// switch untouched.
			SharedPoemTag tag = (SharedPoemTag)view.getTag();
			Intent intent;
			switch (view.getId()) {
			case R.id.btn_vote_shared: {
				try {
					// Voting uses the poem id that getView parsed into the tag.
					VoteController voteController = new VoteController(this.activity.context, this.activity);
					voteController.castVote(tag.poemId);
				} catch (Exception ex) {
					AppUtils.logError("SharedSMSActivity - onClick - btn_share_fav\n" + ex.getLocalizedMessage(), this.activity.context, ex, "FavoriteSMSActivity");
				}
				break;
			}
			case R.id.btn_send_shared: {
				try{
					// An sms URI with an empty recipient and the text in sms_body opens a
					// messaging app with the message filled in.
					intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null));
					intent.putExtra("sms_body", tag.text);	
					this.activity.startActivity(intent);	
				}catch(Exception ex){
					// If no app handles the SMS intent, startActivity throws and a web address
					// opens instead; a failure there reaches the outer catch.
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/sms"));
					this.activity.startActivity(intent);
				}

				break;
			}
			case R.id.btn_share_shared: {
				try {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_TEXT, tag.text);
					// The chooser lets the user pick any app that accepts plain text.
					this.activity.startActivity(Intent.createChooser(sendIntent, "Share Text"));
				} catch (Exception ex) {
					AppUtils.logError("SharedSMSActivity - onClick - btn_share_fav\n" + ex.getLocalizedMessage(), this.activity.context, ex, "SharedSMSActivity");
				}

				break;
			}
			case R.id.btn_fbshare_shared:
				// selectedPosition is set before the dialog opens so the activity knows which row is
				// being shared.
				this.activity.selectedPosition = tag.position;
				activity.showFacebookDialog(tag.text);
				break;
			case R.id.btn_copy_shared: {
				try {
					// Uses the android.text ClipboardManager, whose setText stores plain text.
					ClipboardManager clipboard = ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE));
					clipboard.setText(tag.text);	
					AppUtils.showMessage(this.activity.context, SyncMessages.poemCopied);											 	

				} catch (Exception ex) {
					AppUtils.logError("SharedSMSActivity - onClick - btn_copy_fav\n" + ex.getLocalizedMessage(), this.activity.context, ex, "SharedSMSActivity");
				}

				break;
			}
			}
		} catch (Exception ex) {
			// Logs errors no case catches itself, such as a null tag when the Facebook button is
			// clicked.
			AppUtils.logError("SharedAdapter - onClick\n" + ex.getLocalizedMessage(), this.activity.context, ex, "SharedSMSActivity");
		}		
	}
}
