/*
 * Search screen with a text box and button: a non-empty query with a network connection starts
 * SearchResultPoemsActivity, passing the text as "search" and "online" as true. An empty query or
 * no network shows a message instead. The screen also has a home button, a share-invite dialog and
 * a second share dialog whose button onCreate hides. onCreate lays out the banner ad, wires the
 * buttons, keeps the keyboard hidden and then calls AppUtils.onListLoaded.
 */
package best.poems.free.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.p;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.Utilities.SyncMessages;
import best.poems.quotes.free.R;

/**
 * An activity used to search poems
 * 
 * 
 */
public class SearchPoemsActivity extends Activity implements View.OnClickListener {

	/** controls used in this activity **/
	Button searchButton;
	EditText searchInput;
	Context appContext;
	ImageButton homeButton, shareFacebookButton, shareTwitterButton;
	ProgressDialog progressDialog;
	AdManager adHelper = new AdManager();

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.btn_home_search:
				Intent intent = new Intent(
						this.getApplicationContext(), 
						PoemsCollectionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;

			// facebook app share
			case R.id.btn_fashreapp_srch:
				String fbquestion = FacebookMessages.fbAppSharePrompt;

				String fbappShare = FacebookMessages.fbInviteText;

				// Share confirms via SearchAppShareListener with the invite text; Cancel goes to
				// SearchNoOpListener.
				AlertDialog.Builder appShareDialog = new AlertDialog.Builder(this);
				appShareDialog.setTitle("Share on Facebook");
				appShareDialog.setMessage(fbquestion);
				appShareDialog.setPositiveButton("Share", new SearchAppShareListener(this, fbappShare));
				appShareDialog.setNegativeButton("Cancel", new SearchNoOpListener(this));
				appShareDialog.show();
				break;

			// twitter app share
			case R.id.btn_twittershreapp_srch:
				// This dialog is reachable only if its button is made visible, since onCreate sets
				// it to GONE.
				String question = ShareMessages.twitterShareQuestion;

				String appShare = ShareMessages.appShareText;				
				AlertDialog.Builder shareDialog = new AlertDialog.Builder(this);
				shareDialog.setTitle("Share on Twitter");
				shareDialog.setMessage(question);
				shareDialog.setPositiveButton("Share", new SearchPostListener(this, appShare));
				shareDialog.setNegativeButton("Cancel", new SearchCancelListener(this));
				shareDialog.show();
				break;

			case R.id.btn_search_search:
				// Only the exact empty string is rejected; a query of just spaces still goes on to
				// the network check.
				if (!searchInput.getText().toString().equals("")) {

					if (AppUtils.isNetworkAvailable(getBaseContext())) {

						// call another activity to display
						Intent searchResultIntent = new Intent(
								"best.poems.free.Activities.SearchResultPoemsActivity");
						// SearchResultPoemsActivity reads these two extras in its onCreate;
						// "online" is always true from this screen.
						searchResultIntent.putExtra("search", searchInput
								.getText().toString());
						searchResultIntent.putExtra("online", true);
						startActivity(searchResultIntent);
					} else {
						// Without a network the search is not started and a message is shown
						// instead.
						AppUtils
								.showMessage(getApplication()
										.getApplicationContext(),
										ConnectionMessages.noNetworkTitle);
					}
				} else {

					// Asks the user to type something before searching.
					AppUtils.showMessage(getApplication().getApplicationContext(),
							SyncMessages.searchPrompt);
				}
				break;

			default:
				break;
			}

		} catch (Exception e) {
			AppUtils.logError("SearchPoemActivity - onClick\n"
					+ e.getLocalizedMessage(), getApplication()
					.getApplicationContext(), e,
					"SearchPoemActivity");
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.searchpoem);			
			// Assigned after setContentView, so a failure that early leaves it null; the catch
			// blocks use getApplication() directly for that reason.
			appContext = getApplication().getBaseContext();

			// initialize banner
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_searchsms);
			adHelper.loadBanner(adLayout, this);
			
			// initialize interstitial view
			try {
				// A failed interstitial load is ignored so the search screen still works.
				adHelper.loadInterstitial(this);
			} catch (Exception ex) {

			}

			searchButton = (Button) findViewById(R.id.btn_search_search);
			searchButton.setOnClickListener(this);

			searchInput = (EditText) findViewById(R.id.edt_search_search);
			homeButton = (ImageButton) findViewById(R.id.btn_home_search);
			homeButton.setOnClickListener(this);

			// facebook share button
			shareFacebookButton = (ImageButton) findViewById(R.id.btn_fashreapp_srch);
			shareFacebookButton.setOnClickListener(this);
			
			// twitter share button
			shareTwitterButton = (ImageButton) findViewById(R.id.btn_twittershreapp_srch);
			shareTwitterButton.setOnClickListener(this);
			// The click listener stays set, but a GONE button can't be tapped, so its case in
			// onClick runs only if the button is shown again.
			shareTwitterButton.setVisibility(View.GONE);
			// SearchPostListener shows it while a tweet is posted.
			progressDialog = new ProgressDialog(this);
			// Focus goes to the button so the text box does not take it at start, matching the
			// hidden soft keyboard below.
			searchButton.requestFocus();
			
			// keep the soft keyboard hidden
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		} catch (Exception e) {
			AppUtils.logError("SearchPoemActivity - onCreate\n"
					+ e.getLocalizedMessage(), getApplication()
					.getApplicationContext(), e,
					"SearchPoemActivity");
			// Returning here skips AppUtils.onListLoaded when setup failed.
			return;
		}
		
		try {
			// Any failure in this call is swallowed so that it can't break the screen after setup.
			AppUtils.onListLoaded(appContext, this);
		} catch (Exception e2) {
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		try {

			// destroy ad object
			if (this.adHelper.getAdView() != null) {
				this.adHelper.getAdView().destroy();
				this.adHelper = null;
			}
			
			super.onDestroy();
		} catch (Exception ex) {
			AppUtils.logError("SearchPoemActivity - onDestroy \n"
					+ ex.getLocalizedMessage(), getApplication()
					.getApplicationContext(), ex,
					"HiddenCategoriesActivity");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back just finishes and consumes the key; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				finish();
				return true;
			} catch (Exception e) {
				AppUtils.logError("SearchPoemActivity - onKeyDown\n"
						+ e.getLocalizedMessage(), getApplication()
						.getApplicationContext(), e,
						"SearchPoemActivity");
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		try {
			super.onStart();
			// start GA
			AppUtils
					.startTracking(this, this);
		} catch (Exception e) {
			AppUtils.logError("SearchPoemActivity - onStart\n"
					+ e.getLocalizedMessage(), getApplication()
					.getApplicationContext(), e,
					"SearchPoemActivity");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		try {
			super.onStop();
			// stop GA
			p.a(this).a();
		} catch (Exception ex) {
			AppUtils.logError("SearchPoemActivity - onStop\n"
					+ ex.getLocalizedMessage(), getApplication()
					.getApplicationContext(), ex,
					"SearchPoemActivity");
		}

	}

}
