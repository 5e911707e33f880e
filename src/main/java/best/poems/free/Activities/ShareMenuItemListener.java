/*
 * Dispatches the poem screen's action popup. The tapped position becomes an action id, and each id
 * does one thing with the composed poem text: hands it to another app, puts it on the clipboard,
 * casts a vote, starts read-aloud, or stores it in activity.pendingMessage before opening a
 * WhatsApp, Viber or Twitter dialog. The activity supplies the text views, poem array, position,
 * category mode and dialogs. Errors in each case are logged through AppUtils rather than thrown.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.widget.Toast;

import best.poems.free.Utilities.AppPackages;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.HelpTexts;
import best.poems.free.Utilities.SyncMessages;
import best.poems.free.Utilities.OnActionItemClickListener;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.Utilities.SpeechPlayer;
import best.poems.free.Utilities.TtsHelper;
import best.poems.free.Utilities.VoteController;

/**
 * Handles the action menu by item id, not by position: 1 SMS, 2 share chooser, 3 copy, 4 vote, 5
 * read aloud, 6 WhatsApp, 7 Viber, 8 Twitter. Every text action builds the body as poem text,
 * then "\nPoet: ", then the poet name.
 */
final class ShareMenuItemListener implements OnActionItemClickListener {
	
	final PoemActivity activity;

	ShareMenuItemListener(PoemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {

		// The popup position is turned into that item's action id. An id outside 1 to 8 matches no
		// case, so the tap does nothing.
		switch (activity.actionPopup.getActionItem(position).getActionId()) {
		case 1:
			// Declared outside the try so that the catch can reuse it for the fallback intent.
			Intent sendIntent;
			try {
				// An sms URI with an empty recipient opens the messaging app with no number filled
				// in. The poem goes in the sms_body extra instead.
				sendIntent = new Intent(Intent.ACTION_VIEW,
						Uri.fromParts("sms", "", null));
				// The poet name depends on categoryId. For -99 it is read from the poet text view. For
				// a positive id it comes from the current poem. For zero or any other negative it
				// comes from activity.poetName. The same three-way rule repeats in every case
				// below. Example: text "Roses" and poet "A" give "Roses\nPoet: A".
				if (activity.categoryId == -99) {
					sendIntent.putExtra(
							"sms_body",
							activity.poemTextView.getText().toString()
									+ "\nPoet: "
									+ activity.senderView.getText().toString());
				} else if (activity.categoryId > 0) {
					// This branch needs the poem list to be loaded and position to index into it.
					sendIntent.putExtra("sms_body",
							activity.poemTextView.getText().toString()
									+ "\nPoet: "
									+ activity.poems[activity.position].getPoet());
				} else {
					sendIntent.putExtra("sms_body",
							activity.poemTextView.getText().toString()
									+ "\nPoet: "
									+ activity.poetName);
				}

				activity.startActivity(sendIntent);
			} catch (Exception ex) {
				AppUtils.logError("PoemActivity - onItemclick - Send SMS\n"
						+ ex.getLocalizedMessage(), activity.context, ex,
						"PoemActivity");
				// If building or launching the SMS intent fails, a fixed web address is opened
				// instead. A failure inside this catch is not caught again.
				sendIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://surl.pk/l1e5qM"));
				activity.startActivity(sendIntent);
			}

			break;
		case 2:

			try {
				// ACTION_SEND with type text/plain offers the poem to any app that accepts plain
				// text.
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				if (activity.categoryId == -99) {
					sendIntent.putExtra(
							Intent.EXTRA_TEXT,
							activity.poemTextView.getText().toString()
									+ "\nPoet: "
									+ activity.senderView.getText().toString());
				} else if (activity.categoryId > 0) {
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							activity.poemTextView.getText().toString()
									+ "\nPoet: "
									+ activity.poems[activity.position].getPoet());
				} else {
					sendIntent.putExtra(Intent.EXTRA_TEXT,
							activity.poemTextView.getText().toString()
									+ "\nPoet: "
									+ activity.poetName);

				}

				// createChooser shows the app picker every time, even when a default app for
				// sharing text is set.
				activity.startActivity(Intent.createChooser(sendIntent,
						"Share Text"));
			} catch (Exception ex) {
				AppUtils.logError("PoemActivity - onItemclick - ShareVia\n"
						+ ex.getLocalizedMessage(), activity.context, ex,
						"PoemActivity");
			}
			break;

		case 3:
			try {
				// Uses the android.text ClipboardManager, whose setText replaces the clipboard
				// contents with plain text.
				ClipboardManager clipboard = (ClipboardManager) activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				if (activity.categoryId == -99) {
					clipboard.setText(activity.poemTextView.getText().toString()
							+ "\nPoet: "
							+ activity.senderView.getText().toString());
				} else if (activity.categoryId > 0) {
					clipboard.setText(activity.poemTextView.getText().toString()
							+ "\nPoet: "
							+ activity.poems[activity.position].getPoet());
				} else {
					clipboard.setText(activity.poemTextView.getText().toString()
							+ "\nPoet: "
							+ activity.poetName);

				}
				// The confirmation shows only after setText returns, because an exception jumps
				// straight to the catch.
				AppUtils.showMessage(
						activity.context,
						SyncMessages.poemCopied);
			} catch (Exception ex) {
				AppUtils.logError(
						"PoemActivity - onItemclick - Copy text\n"
								+ ex.getLocalizedMessage(), activity.context, ex,
						"PoemActivity");
			}
			break;

		case 4:
			try {
				// A new controller is built for each vote from the context and the activity.
				VoteController controller = new VoteController(activity.context, activity);
				// The vote always goes to the current poem's id, whatever the categoryId mode.
				controller.castVote(activity.poems[activity.position].getId());
			} catch (Exception ex) {
				AppUtils.logError("PoemActivity - onItemclick - Vote\n"
						+ ex.getLocalizedMessage(), activity.context, ex,
						"PoemActivity");
			}
			break;

		case 5:

			// The first time, only the listening help dialog is shown and "readertold" is set.
			// After that, any playing speech is stopped, a speech engine is prepared and the
			// listen dialog opens.
			if (PreferenceManager.getDefaultSharedPreferences(activity.context)
					.getBoolean("readertold", false)) {
				activity.stopSpeech();

				// The ttsWebKey preference picks the engine. When it is true, a SpeechPlayer is
				// created. Otherwise a TtsHelper is created and the device's speech data is
				// checked.
				if (PreferenceManager.getDefaultSharedPreferences(activity.context)
						.getBoolean(PreferenceKeys.ttsWebKey, false)) {

					activity.speechPlayer = new SpeechPlayer(activity.context);
				} else {

					activity.ttsHelper = new TtsHelper(activity.context);

					try {
						Intent intent = new Intent();
						// ACTION_CHECK_TTS_DATA asks the installed speech engine whether its voice
						// data is present. The answer returns to the activity's onActivityResult
						// with request code 555.
						intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
						activity.startActivityForResult(intent, 555);
					} catch (Exception ignored) {
					}
				}
				// Reached on every later tap, including when starting the data check failed and
				// the failure was ignored.
				activity.showListenDialog();

			} else {
				// commit writes the flag synchronously, so the help dialog appears only on the
				// first tap of this item.
				PreferenceManager.getDefaultSharedPreferences(activity.context).edit()
						.putBoolean("readertold", true).commit();
				
				activity.showTextDialog(HelpTexts.listeningTitle,
						HelpTexts.listenModesHelp, "OK Got it");
			}

			break;
			
		case 6:
			try {
				PackageManager pm = activity.getPackageManager();
				// getPackageInfo throws NameNotFoundException when WhatsApp is not installed, and
				// the outer catch turns that into the install toast.
				pm.getPackageInfo(AppPackages.whatsAppPackage,
						PackageManager.GET_META_DATA);
				// This inner try keeps text-building and dialog errors apart from the
				// missing-package case, so those errors are logged instead of showing the install
				// toast.
				try {
					
					if (activity.categoryId == -99) {
                        activity.pendingMessage = activity.poemTextView.getText()
								.toString()
								+ "\nPoet: "
								+ activity.senderView.getText().toString();
					} else if (activity.categoryId > 0) {
                        activity.pendingMessage = activity.poemTextView.getText()
								.toString()
								+ "\nPoet: "
								+ activity.poems[activity.position].getPoet();

					} else {
                        activity.pendingMessage = activity.poemTextView.getText()
								.toString()
								+ "\nPoet: "
								+ activity.poetName;
					}
					
					// The composed text is both kept in pendingMessage and passed to the dialog,
					// along with the package to share to.
					activity.showShareDialog(
                            activity.pendingMessage,
							"Share on WhatsApp",
							ShareMessages.whatsappPoemQuestion,
							AppPackages.whatsAppPackage);
				} catch (Exception ex) {
					AppUtils.logError(
							"MessageActivity - onItemclick - ShareVia\n"
									+ ex.getLocalizedMessage(), activity.context, ex,
							"MessageActivity");

				}
			} catch (Exception e) {

				Toast.makeText(
						activity.getApplicationContext(),
						"First Install WatsApp Please!!! ",
						Toast.LENGTH_LONG).show();
			}
			break;

		case 7:
			try {
				PackageManager pm = activity.getPackageManager();
				// The same installed-package check as case 6, applied to Viber before any text is
				// composed.
				pm.getPackageInfo(AppPackages.viberPackage,
						PackageManager.GET_META_DATA);
				try {
					
					if (activity.categoryId == -99) {
                        activity.pendingMessage = activity.poemTextView.getText()
								.toString()
								+ "\nPoet: "
								+ activity.senderView.getText().toString();
					} else if (activity.categoryId > 0) {
                        activity.pendingMessage = activity.poemTextView.getText()
								.toString()
								+ "\nPoet: "
								+ activity.poems[activity.position].getPoet();

					} else {
                        activity.pendingMessage = activity.poemTextView.getText()
								.toString()
								+ "\nPoet: "
								+ activity.poetName;
					}
					
					// The dialog gets the Viber title, the question text and the Viber package.
					activity.showShareDialog(
                            activity.pendingMessage,
							"Share on Viber",
							ShareMessages.viberPoemQuestion,
							AppPackages.viberPackage);
				} catch (Exception ex) {
					AppUtils.logError(
							"MessageActivity - onItemclick - ShareVia\n"
									+ ex.getLocalizedMessage(), activity.context, ex,
							"MessageActivity");

				}
			} catch (Exception e) {

				Toast.makeText(
						activity.getApplicationContext(),
						"First Install Viber Please!!! ",
						Toast.LENGTH_LONG).show();
			}
			break;

		case 8:
			try {
				// Unlike cases 6 and 7, no installed-app check happens before the text is
				// composed.
				if (activity.categoryId == -99) {
                    activity.pendingMessage = activity.poemTextView.getText().toString()
							+ "\nPoet: "
							+ activity.senderView.getText().toString();
				} else if (activity.categoryId > 0) {
                    activity.pendingMessage = activity.poemTextView.getText().toString()
							+ "\nPoet: "
							+ activity.poems[activity.position].getPoet();
				} else {
                    activity.pendingMessage = activity.poemTextView.getText().toString()
							+ "\nPoet: "
							+ activity.poetName;
				}
                // Case 8 opens the Twitter dialog with the composed text.
                activity.showTwitterDialog(activity.pendingMessage);

			} catch (Exception ex) {
				AppUtils.logError(
						"MessageActivity - onItemclick - Vote\n"
								+ ex.getLocalizedMessage(), activity.context, ex,
						"MessageActivity");
			}
			break;
		}
	}
	
}
