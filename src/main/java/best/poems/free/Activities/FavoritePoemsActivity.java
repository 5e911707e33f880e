/*
 * Shows the user's favorite poems in a list and offers ways to share a poem or the app. onCreate
 * sets up the ad banner, a progress dialog, three header buttons and a quick-action popup of share
 * targets, then starts FavoritesLoadTask with this activity. The three share-dialog builders
 * inflate the same fbdialog layout, prefill its edit box and store it in messageInput, then
 * register listener classes that receive this activity. updatePageLabel is a static helper that
 * turns a text length into a "(length/parts)" label.
 */
package best.poems.free.Activities;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import best.poems.free.Utilities.ActionPopup;
import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.ListItem;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.quotes.free.R;

public class FavoritePoemsActivity extends ListActivity implements OnClickListener {

    CategoryDbHelper favoritesDb;
    AdManager adHelper = new AdManager();

    /**
     * Replaced each time a share dialog is built, so it always holds the edit box of the most
     * recent one.
     */
    EditText messageInput;
    FavoritePoemAdapter adapter;
    Cursor cursor;
    Poem poemPages[];
    long poemCount = 0;
    int selectedPosition = 0;
    ProgressDialog progressDialog;
    ImageButton ibHome,ibFBShare , ibTWShare;
    Context appContext;

    ImageButton ibClickedButton1 = null;
    boolean isBusy = false;
    /**
     * Built in onCreate; it stays null if building the items throws before it is created.
     */
    ActionPopup quickMenu = null;
    String shareText = "";
    ImageView shareIcon;

    @Override
    protected void onStart() {
    	try {
			super.onStart();
			AppUtils.startTracking(this, this);
		} catch (Exception ex) {
			AppUtils.logError(
					"FavoritePoemsActivity - onStart\n"
							+ ex.getLocalizedMessage(), appContext, ex,
					"FavoritePoemsActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			com.google.analytics.tracking.android.p.a(this).a();
		} catch (Exception ex) {
			AppUtils.logError(
					"FavoritePoemsActivity - onStop\n"
							+ ex.getLocalizedMessage(), appContext, ex,
					"FavoritePoemsActivity");
		}
	}

	/**
	 * Part limits grow by 153 after a first part of 160: 306, 459, 612, 765, 918. For example, a
	 * length of 400 is over 306 and at most 459, so the label reads "(400/3)". Any length from 919
	 * to 50000 shows "/7"; lengths over 50000 leave the label unchanged, and zero or negative
	 * lengths fall in the first branch.
	 */
	static void updatePageLabel(int messageLength, TextView tvTextInfo) {

        if (messageLength <= 160) {
            tvTextInfo.setText("(" + String.valueOf(messageLength) + "/1)");
        } else if (messageLength > 160 && messageLength <= 306) {
            tvTextInfo.setText("(" + String.valueOf(messageLength) + "/2)");
        } else if (messageLength > 306 && messageLength <= 459) {
            tvTextInfo.setText("(" + String.valueOf(messageLength) + "/3)");
        } else if (messageLength > 459 && messageLength <= 612) {
            tvTextInfo.setText("(" + String.valueOf(messageLength) + "/4)");
        } else if (messageLength > 612 && messageLength <= 765) {
            tvTextInfo.setText("(" + String.valueOf(messageLength) + "/5)");
        } else if (messageLength > 765 && messageLength <= 918) {
            tvTextInfo.setText("(" + String.valueOf(messageLength) + "/6)");
        } else if (messageLength > 918 && messageLength <= 50000) {
            tvTextInfo.setText("(" + String.valueOf(messageLength) + "/7)");
        }

    }

    /**
     * Prefills the editable box with message, with the Twitter question shown above it;
     * FavoriteTwitterPostListener gets only this activity.
     */
    final void showTwitterShareDialog(String message) {
        LayoutInflater factory = LayoutInflater.from(this);

        final View layoutView = factory.inflate(R.layout.fbdialog, null);
        messageInput = (EditText) layoutView.findViewById(R.id.edt_usermsg);
        messageInput.setText(message);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.icon); // sets the dialog icon
        alertDialog.setTitle("Share on Twitter");
        alertDialog.setMessage(ShareMessages.twitterPoemQuestion);
        alertDialog.setView(layoutView);

        alertDialog.setPositiveButton("Share", new FavoriteTwitterPostListener(FavoritePoemsActivity.this));
        alertDialog.setNegativeButton("Cancle", new TwitterDialogCancelListener(FavoritePoemsActivity.this));
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * poemId is handed to FavoriteFacebookShareListener along with this activity.
     */
    final void showFacebookShareDialog(String message, long poemId) {
        LayoutInflater factory = LayoutInflater.from(this);

        final View layoutView = factory.inflate(R.layout.fbdialog, null);
        messageInput = (EditText) layoutView.findViewById(R.id.edt_usermsg);
        messageInput.setText(message);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.icon); // sets the dialog icon
        alertDialog.setTitle("Share on Facebook");
        alertDialog.setMessage(FacebookMessages.fbPoemSharePrompt);
        alertDialog.setView(layoutView);

        alertDialog.setPositiveButton("Share", new FavoriteFacebookShareListener(FavoritePoemsActivity.this, poemId));
        alertDialog.setNegativeButton("Cancel", new FavoriteFacebookCancelListener(FavoritePoemsActivity.this));
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * General form of the two builders above: message fills the editable box, while postMessage is
     * passed to ShareTextListener on its own.
     */
    final void showShareDialog(String message, String title, String prompt, String postMessage) {

        LayoutInflater factory = LayoutInflater.from(this);

        final View layoutView = factory.inflate(R.layout.fbdialog, null);
        messageInput = (EditText) layoutView.findViewById(R.id.edt_usermsg);
        messageInput.setText(message);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setIcon(R.drawable.icon); // sets the dialog icon
        alertDialog.setTitle(title);
        alertDialog.setMessage(prompt);
        alertDialog.setView(layoutView);

        alertDialog.setPositiveButton("Share", new ShareTextListener(FavoritePoemsActivity.this, postMessage));
        alertDialog.setNegativeButton("Cancel", new FavoriteShareCancelListener(FavoritePoemsActivity.this));
        alertDialog.create();
        alertDialog.show();
    }

    @Override
    public void onClick(View view) {

        try {

            String prompt, postMsg, dlgTitle;

            switch (view.getId()) {
            // CLEAR_TOP returns to an existing PoemsCollectionActivity, finishing the screens
            // above it.
            case R.id.btn_home_fav:

                Intent intent = new Intent(getApplicationContext(), PoemsCollectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            // Shares the app itself: a plain prompt with no edit box.
            case R.id.btn_fashreapp_fav:

                final Builder fbDialog = new AlertDialog.Builder(FavoritePoemsActivity.this);

                fbDialog.setTitle("Share on Facebook");
                fbDialog.setMessage(FacebookMessages.fbAppSharePrompt);
                fbDialog.setPositiveButton("Share", new FavoriteAppShareListener(FavoritePoemsActivity.this));
                fbDialog.setNegativeButton("Cancel", new ConfirmCancelListener(FavoritePoemsActivity.this));
                fbDialog.show();

                break;

            // onCreate hides this button with GONE, so a tap cannot reach this case while it stays
            // hidden.
            case R.id.btn_twittershreapp_fav:
            	
            	prompt = ShareMessages.twitterShareQuestion;
                postMsg = ShareMessages.appShareText;
                dlgTitle="Share on Twitter";

                final Builder twitterAppDialog = new AlertDialog.Builder(FavoritePoemsActivity.this);

                twitterAppDialog.setTitle(dlgTitle);
                twitterAppDialog.setMessage(prompt);
                twitterAppDialog.setPositiveButton("Share", new TwitterTextPostListener(FavoritePoemsActivity.this, postMsg));
                twitterAppDialog.setNegativeButton("Cancel", new ShareDialogCancelListener(FavoritePoemsActivity.this));
                twitterAppDialog.show();

                break;
            }
        } catch (Exception ex) {
            AppUtils.logError("FavoritePoemsActivity - onClick\n"
            		+ ex.getLocalizedMessage(), appContext, ex, "FavoritePoemsActivity");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate so the catch blocks have a context to log with.
            appContext = getApplication().getBaseContext();
            super.onCreate(savedInstanceState);
            setContentView(R.layout.favoritepoems);

            // Initialize banner
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_fav);
            adHelper.loadBanner(adLayout, FavoritePoemsActivity.this);
            
            try
            {
            	 // A failed interstitial is ignored so setup continues; a banner failure instead
            	 // jumps to the outer catch.
            	 adHelper.loadInterstitial(FavoritePoemsActivity.this);
            }
            catch(Exception ex)
            {
            	
            }

            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setIcon(R.drawable.icon);
            progressDialog.setTitle("Please Wait");

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(FavoritePoemsActivity.this);
            // Shares this first-launch key with CategoriesActivity: the default "1" means neither
            // screen has run yet, and "2" is written right away.
            String value = pref.getString(PreferenceKeys.firstTimeKey, "1");
            if (value.equals("1")) {
                progressDialog.setMessage("Configuring for first time...");
                pref.edit().putString(PreferenceKeys.firstTimeKey, "2")
                        .commit();
            } else {
                progressDialog.setMessage("Loading...");
            }

            // The user cannot close the dialog with the back key while it shows.
            progressDialog.setCancelable(false);
             
            ibHome = (ImageButton) findViewById(R.id.btn_home_fav);
            ibHome.setOnClickListener(this);
             
            ibFBShare = (ImageButton) findViewById(R.id.btn_fashreapp_fav);
            ibFBShare.setOnClickListener(this);
            
            ibTWShare = (ImageButton) findViewById(R.id.btn_twittershreapp_fav);
            ibTWShare.setOnClickListener(this);
            // The Twitter button is wired up but hidden.
            ibTWShare.setVisibility(View.GONE);

            try {

                // Each item gets a numeric id, a label and an icon.
                ListItem shareItem = new ListItem(1, "Share", getResources().getDrawable(R.drawable.ico_share_btn));
                ListItem twitterItem = new ListItem(4, "Share on Twitter", getResources().getDrawable(R.drawable.ico_twitter));
                ListItem shareWatsappItem = new ListItem(2, "Send to WhatsApp", getResources().getDrawable(R.drawable.watsapp));
                ListItem shareViberItem = new ListItem(3, "Send to Viber", getResources().getDrawable(R.drawable.viber));

                shareItem.dismiss();
                twitterItem.dismiss();
                shareWatsappItem.dismiss();
                shareViberItem.dismiss();

                // The popup lists Share, then Viber, then WhatsApp, in the order they are added.
                quickMenu = new ActionPopup(this);
                quickMenu.addActionItem(shareItem);

                quickMenu.addActionItem(shareViberItem);
                quickMenu.addActionItem(shareWatsappItem);

                quickMenu.setActionItemClickListener(new FavoriteShareOptionListener(FavoritePoemsActivity.this));

                quickMenu.setDismissListener(new FavoriteActionCallback(FavoritePoemsActivity.this));

            } catch (Exception ex) {

                // A popup failure is only logged, so the load task below still starts.
                AppUtils.logError("MessageActivity - InitializeQuickMenu\n" 
                		+ ex.getLocalizedMessage(), appContext, ex, "MessageActivity");

            }

            // Started last, with a single null argument, after the dialog and the popup are set
            // up.
            new FavoritesLoadTask(this).execute(new Object[]{null});

        } catch (Exception ex) {
            AppUtils.logError("FavoritePoemsActivity - onCreate\n"
            		+ ex.getLocalizedMessage(), appContext, ex, "FavoritePoemsActivity");

        }

    }

    @Override
    protected void onDestroy() {
        try {
            // When there is no ad view, adHelper is kept and nothing is destroyed.
            if (adHelper.getAdView() != null) {
                adHelper.getAdView().destroy();
                adHelper = null;
            }

            super.onDestroy();

        } catch (Exception ex) {
            AppUtils.logError("FavoritePoemsActivity - onDestroy\n"
                    + ex.getLocalizedMessage(), appContext, ex, "FavoritePoemsActivity");

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key closes the cursor if it is still open, then finishes and consumes the
        // event. Other keys, and a back press whose handling threw, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            try {
                if (cursor != null) {
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }

                finish();
                return true;
            } catch (Exception ex) {
                AppUtils.logError("FavoritePoemsActivity - onKeyDown\n"
                		+ ex.getLocalizedMessage(), appContext, ex, "FavoritePoemsActivity");
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
