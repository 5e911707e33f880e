/*
 * Binds the activity's poems array to rows of the latest-poems list and handles the six buttons on
 * each row. getView fills the row's texts, builds a LatestRowTag holding the poem's shareable
 * text, id, position and share icon, and tags every button with it. onClick reads that tag to know
 * which poem was pressed. Favorite clicks write through a CategoryDbHelper kept in activity.store
 * and update the in-memory Poem so later redraws match. Facebook sharing, voting and the share
 * menu go back to the activity through its selected position, share text and image fields.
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

final class LatestPoemsAdapter extends ArrayAdapter implements View.OnClickListener{
	public LatestPoemsAdapter(LatestPoemsActivity pActivity) {
		// The row count comes from activity.poems as it stands now, so that array must be filled
		// before the adapter is built.
		super(pActivity.context, R.layout.latestpoemrow, pActivity.poems);
		activity = pActivity;
	}

	final LatestPoemsActivity activity;

	@SuppressWarnings("deprecation")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try {
			// A recycled row is reused as it is; only a null convertView inflates a new layout.
			if (row == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				row = inflater.inflate(R.layout.latestpoemrow, parent, false);
			}
			TextView txtTitle = (TextView)row.findViewById(R.id.txt_msg_latest);
			TextView txtCategory = (TextView)row.findViewById(R.id.txt_latest_cat);
			TextView txtSender = (TextView)row.findViewById(R.id.txt_msg_latest_sender);
			// The poet is wrapped in brackets, so a poet value P shows as "(P)".
			txtSender.setText((new StringBuilder("(")).append(activity.poems[position].getPoet()).append(")").toString());
			txtTitle.setText(activity.poems[position].getText());
			txtCategory.setText(activity.poems[position].getCategory());
			// The length of the poem text and this row's length TextView are passed to
			// LatestPoemsActivity.updateSmsCount.
			LatestPoemsActivity.updateSmsCount(activity.poems[position].getText().length(), (TextView)row.findViewById(R.id.txt_msg_latest_length));
			// A new tag is made on every bind, recycled rows included, so the buttons always point
			// at the poem now at this position.
			LatestRowTag rowTag = new LatestRowTag(activity);
			// For text T and poet P the tag text is "T\nPoet: P"; the send, copy, share and
			// Facebook actions all use this string.
			rowTag.text = (new StringBuilder(String.valueOf(activity.poems[position].getText()))).append("\nPoet: ").append(activity.poems[position].getPoet()).toString();
			rowTag.poemId = activity.poems[position].getId();
			rowTag.position = position;
			ImageButton shareButton = (ImageButton)row.findViewById(R.id.btn_share_latest);
			ImageButton voteButton = (ImageButton)row.findViewById(R.id.btn_vote_latest);
			ImageButton sendButton = (ImageButton)row.findViewById(R.id.btn_send_latest);
			ImageButton copyButton = (ImageButton)row.findViewById(R.id.btn_copy_latest);
			ImageButton favButton = (ImageButton)row.findViewById(R.id.btn_img_latest_fav);
			final ImageButton fbButton = (ImageButton)row.findViewById(R.id.btn_fbshare);			
			voteButton.setOnClickListener(this);
			favButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			fbButton.setOnClickListener(this);
			sendButton.setOnClickListener(this);
			copyButton.setOnClickListener(this);
			ImageView shareImage = (ImageView)row.findViewById(R.id.img_share_fb_latest);
			rowTag.shareView = shareImage;
			// All six buttons share one tag object, so each click handler sees the same text, id,
			// position and share icon.
			voteButton.setTag(rowTag);
			shareButton.setTag(rowTag);
			fbButton.setTag(rowTag);
			sendButton.setTag(rowTag);
			copyButton.setTag(rowTag);
			favButton.setTag(rowTag);
			// The favorite icon follows the Poem's in-memory flag, which onClick updates when the
			// button is pressed.
			if(activity.poems[position].isFavorite()) {
				favButton.setImageResource(activity.getResources().getIdentifier("drawable/ico_fav_msg", null, activity.getPackageName()));
			} else {
				favButton.setImageResource(activity.getResources().getIdentifier("drawable/ico_unfav_msg", null, activity.getPackageName()));
				activity.store = null;
			}
			// the share icon shows whether the poem was already shared
			if(activity.poems[position].isShared()) {
				shareImage.setImageResource(activity.getResources().getIdentifier("drawable/unshare_button", null, activity.getPackageName()));
			} else {
				shareImage.setImageResource(activity.getResources().getIdentifier("drawable/share_button", null, activity.getPackageName()));
			}
			return row;
		} catch(Exception e) {
			AppUtils.logError((new StringBuilder("LatestAdapter - getView\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestPoemsActivity");
		}
		return row;
	}

	@Override
	public final void onClick(View view) {
		try {
			// The switch on the view id picks the action, and the tag attached in getView picks
			// the poem.
			LatestRowTag tag = (LatestRowTag)view.getTag();
			switch (view.getId()) {
			case R.id.btn_fbshare:
				// The row's share icon and position are saved on the activity before the Facebook
				// dialog is opened with the text and id.
				activity.image = tag.shareView;
				activity.selectedPosition = tag.position;
				activity.showFacebookDialog(tag.text, tag.poemId);
				break;
			case R.id.btn_img_latest_fav:
				activity.store = new CategoryDbHelper(activity.context);
				// The clicked view is the favorite button itself, and View.findViewById returns
				// the view itself when its id matches, so favImage is that button.
				ImageButton favImage = (ImageButton)view.findViewById(R.id.btn_img_latest_fav);
				// The icon and the Poem flag are switched even if the database call throws; the
				// failure is only logged.
				if(activity.poems[tag.position].isFavorite()) {
					favImage.setImageResource(activity.getResources().getIdentifier("drawable/ico_unfav_msg", null, activity.getPackageName()));
					try {
						activity.store.unmarkPoemFavorite(tag.poemId);
					} catch(Exception e) {
						AppUtils.logError((new StringBuilder("onClick\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestAdapter");
					}
					activity.poems[tag.position].setFavorite(false);
					activity.store = null;
					AppUtils.showMessage(activity.context, "UnFavorite!!!!!");
				} else {
					favImage.setImageResource(activity.getResources().getIdentifier("drawable/ico_fav_msg", null, activity.getPackageName()));
					try {
						activity.store.markPoemFavorite(tag.poemId);
					} catch(Exception e) {
						AppUtils.logError((new StringBuilder("onClick\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestAdapter");
					}
					activity.poems[tag.position].setFavorite(true);
					activity.store = null;
					AppUtils.showMessage(activity.context, "Favorite!!!!!");
				}
				break;
			case R.id.btn_vote_latest:
				try {
					// A new VoteController is built for each click, given the context and the
					// activity.
					new VoteController(activity.context, activity).castVote(tag.poemId);
				} catch(Exception e) {
					AppUtils.logError((new StringBuilder("LatestAdapter - onClick - btn_void\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestPoemsActivity");
				}
				break;
			case R.id.btn_send_latest:
				try {
					// An "sms" URI with an empty recipient opens the messaging app, and the
					// sms_body extra fills in the poem text.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null));
					intent.putExtra("sms_body", tag.text);
					activity.startActivity(intent);
				} catch(Exception e) {
					// no SMS app available: open the web page instead
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shortlink.example/sms"));
					activity.startActivity(intent);
				}
				break;
			case R.id.btn_share_latest:
				try {
					// shareText is set on the activity before the quick menu is shown, anchored to
					// the pressed share button.
					activity.shareText = tag.text;
					activity.quickMenu.showAtAnchor(view);
				} catch (Exception e) {
					AppUtils.logError((new StringBuilder("LatestAdapter - onClick - btn_share_latest\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestPoemsActivity");
				}				
				break;
			case R.id.btn_copy_latest:
				try {
					// The platform clipboard receives the tag text, then a confirmation message is
					// shown.
					ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); 
					clip.setText(tag.text);   
					AppUtils.showMessage(activity.context, SyncMessages.poemCopied);
				} catch(Exception e) {
					AppUtils.logError((new StringBuilder("LatestAdapter - onClick - btn_copy_latest\n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "LatestPoemsActivity");
				}
				break;
			}
		} catch (Exception e1) {
			// This outer catch also covers failures outside the inner try blocks, such as reading
			// the tag.
			AppUtils.logError((new StringBuilder("LatestAdapter - onclick\n")).append(e1.getLocalizedMessage()).toString(), activity.context, e1, "LatestPoemsActivity");
		}
	}
}
