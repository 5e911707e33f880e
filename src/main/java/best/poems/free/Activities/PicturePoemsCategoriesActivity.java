/*
 * Lists the picture-poem categories and sends the user on from them. onCreate sets up ads and a
 * progress dialog whose text depends on a first-run preference. It then registers refreshReceiver
 * for a refresh action, wires the header buttons and starts PicturePoemsCategoriesLoadTask with
 * this activity. Tapping a row opens PicturePoemsActivity for that category when a network is
 * available, and the options menu opens the other screens. A long press offers Hide, done at once
 * through CategoryDbHelper, or Delete, behind a confirmation dialog. This class only reads cursor,
 * adapter, searchBox and searchWatcher, and it unregisters the receiver in onDestroy.
 */
package best.poems.free.Activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.quotes.free.R;

public class PicturePoemsCategoriesActivity extends ListActivity implements
		View.OnClickListener {

	Context context = null;
	ProgressDialog progressDialog = null;
	RelativeLayout.LayoutParams layoutParams;

	EditText searchBox;
	ImageButton homeButton = null;
	ImageButton facebookButton = null;
	ImageButton twitterButton;

	/**
	 * Filled from the default display in onCreate; this class does not read it afterwards.
	 */
	DisplayMetrics metrics = new DisplayMetrics();
	AdManager adController = new AdManager();

	CategoryCursorAdapter adapter = null;
	Cursor cursor = null;
	CategoryDbHelper categoryStore = null;
	/**
	 * Cleared in onCreate right after the receiver is registered.
	 */
	boolean pendingRefresh = false;
	boolean nextRowLight = true;

	/**
	 * Built with the activity at construction time; it is registered in onCreate and unregistered
	 * in onDestroy.
	 */
	BroadcastReceiver refreshReceiver = new PicturePoemsCategoriesReceiver(this);

	String[] rowColors;
	TextWatcher searchWatcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {

			// The application context is taken before super.onCreate and is used for network
			// checks, messages, logging and the database helper.
			context = this.getApplication().getApplicationContext();
			super.onCreate(savedInstanceState);
			setContentView(R.layout.picturecategories);
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_piccat);
			adController.loadBanner(adLayout, this);
			try {
				adController.loadInterstitial(this);

			} catch (Exception e) {
				// ads are optional
			}
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);

			progressDialog.setIcon(R.drawable.icon);

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			// A missing key reads as "1": the first launch shows "Configuring for first time..."
			// and stores "2" at once, so every later launch shows "Loading...".
			String is_first_time = prefs.getString(PreferenceKeys.firstTimeKey, "1");

			if (is_first_time.equals("1")) {
				progressDialog.setMessage("Configuring for first time...");
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putString(PreferenceKeys.firstTimeKey, "2").commit();
			} else {
				progressDialog.setMessage("Loading...");
			}
			// The user cannot dismiss the progress dialog by pressing back or tapping outside it.
			progressDialog.setCancelable(false);

			// A broadcast with this action that carries no category, or only the default one,
			// reaches refreshReceiver.
			IntentFilter filter = new IntentFilter();
			filter.addAction("best.poems.free.Activities.PICTUREPOEMSCATEGORIESACTIVITY");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			registerReceiver(refreshReceiver, filter);
			pendingRefresh = false;

			homeButton = (ImageButton) findViewById(R.id.btn_home_piccat);
			homeButton.setOnClickListener(this);
			facebookButton = (ImageButton) findViewById(R.id.btn_fashreapp_piccat);
			facebookButton.setOnClickListener(this);
			twitterButton = (ImageButton) findViewById(R.id.btn_twittershreapp_piccat);
			twitterButton.setOnClickListener(this);
			// Hidden right after wiring, so the Twitter case in onClick waits until the button is
			// shown again.
			twitterButton.setVisibility(View.GONE);

			PicturePoemsCategoriesLoadTask loadCat = new PicturePoemsCategoriesLoadTask(
					this);
			loadCat.execute(new Object[] { null });

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onCreate \n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsCategoriesActivity");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				// The cursor is closed before finishing, and only when it exists and is still
				// open.
				if (cursor != null)
					if (!cursor.isClosed())
						cursor.close();
				finish();
				return (true);
			} catch (Exception e) {

				AppUtils.logError(
						"PicturePoemsCategoriesActivity - onKeyDown \n"
								+ e.getLocalizedMessage(), context, e,
						"PicturePoemsCategoriesActivity");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		try {

			if (adController.getAdView() != null) {
				adController.getAdView().destroy();

				adController = null;
			}
			// The load task sets searchBox; it is still null when that task never ran.
			if (searchBox != null)
				searchBox.removeTextChangedListener(searchWatcher);
			// If onCreate failed before registering the receiver, this call throws and the catch
			// logs it.
			unregisterReceiver(refreshReceiver);
			super.onDestroy();

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onDestroy \n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsCategoriesActivity");
		}

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		try {

			// The category id and name are read from the row's TextViews, not the cursor. An id
			// text that does not parse as a long throws, is logged, and nothing opens.
			TextView txtCatId = (TextView) v.findViewById(R.id.txt_pcatid);
			TextView txtCatName = (TextView) v.findViewById(R.id.txt_pcatname);

			if (AppUtils.isNetworkAvailable(context)) {
				Bundle b = new Bundle();
				// PicturePoemsActivity reads these same "PCatId" and "PCatName" extras.
				final Intent picturePoemsIntent = new Intent(
						"best.poems.free.Activities.PicturePoemsActivity");

				b.putLong("PCatId",
						Long.parseLong((String) txtCatId.getText()));
				b.putString("PCatName", (String) txtCatName.getText());
				picturePoemsIntent.putExtras(b);

				startActivity(picturePoemsIntent);
			} else {
				// Offline, the user only gets a message and stays on this screen.
				AppUtils.showMessage(context, ConnectionMessages.noInternet);

			}
		} catch (Exception ex) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onListItemClick\n"
							+ ex.getLocalizedMessage(), context, ex,
					"PicturePoemsCategoriesActivity");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {

			switch (item.getItemId()) {
			// Only the top-rated screen checks for a network first; the other entries open
			// directly.
			case R.id.itm_top_pic:
				if (AppUtils.isNetworkAvailable(context)) {
					Intent topPoemsIntent = new Intent(getApplicationContext(),
							TopRatedPoemsActivity.class);
					startActivity(topPoemsIntent);
				} else {
					AppUtils.showMessage(context, ConnectionMessages.noInternet);

				}
				break;
			case R.id.itm_fav_sms_pic:
				Intent favourites = new Intent(getApplicationContext(),
						FavoritePoemsActivity.class);
				startActivity(favourites);
				break;
			case R.id.itm_fbshared_pic:
				Intent sharedPoems = new Intent(getApplicationContext(),
						SharedPoemsActivity.class);
				startActivity(sharedPoems);
				break;
			case R.id.itm_search_sms_pic:
				Intent searchQuotesLaunch = new Intent(getApplicationContext(),
						SearchPoemsActivity.class);
				startActivity(searchQuotesLaunch);

				break;
			case R.id.itm_hide_pic:
				// The hidden-categories and settings screens are started by action string rather
				// than by class.
				Intent hiddenPictureCategories = new Intent(
						"best.poems.free.Activities.HIDDENPICTURECATEGORIESACTIVITY");
				startActivity(hiddenPictureCategories);
				break;
			case R.id.itm_latest_sms_pic:
				Intent latestPoems = new Intent(getApplicationContext(),
						LatestPoemsActivity.class);
				startActivity(latestPoems);
				break;
			case R.id.itm_categories_pic:
				Intent categories = new Intent(getApplicationContext(),
						CategoriesActivity.class);

				startActivity(categories);
				break;
			case R.id.itm_setting_pic:
				Intent settingsIntent = new Intent(
						"best.poems.free.Activities.SettingsActivity");

				startActivity(settingsIntent);
				break;
			case R.id.itm_authors_pic:

				Intent poetsIntent = new Intent(getApplicationContext(),
						PoetsActivity.class);
				// CLEAR_TOP with NEW_TASK reuses an existing PoetsActivity and clears the
				// activities above it.
				poetsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				poetsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(poetsIntent);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onOptionsItemSelected \n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsCategoriesActivity");
		}
		// True is returned on every path, including unknown ids and logged failures.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.menu_pictures, menu);
		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onCreateOptionsMenu \n"
							+ e.getLocalizedMessage(), context,
					e, "PicturePoemsCategoriesActivity");
		}
		// True is returned even when inflating fails, so the menu may open empty.
		return true;
	}

	@Override
	protected void onResume() {

		try {
			super.onResume();
		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onResume \n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsCategoriesActivity");
		}
	}

	@Override
	public void onClick(View v) {
		try {

			int id = v.getId();
			switch (id) {
			case R.id.btn_home_piccat:
				Intent homeIntent = new Intent(getApplicationContext(),
						PoemsCollectionActivity.class);
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				break;

			case R.id.btn_fashreapp_piccat:
				String fbShareText = FacebookMessages.fbAppSharePrompt;
				final String postSMSMessage = FacebookMessages.fbInviteText;

				AlertDialog.Builder facebookDialog = new AlertDialog.Builder(
						this);
				facebookDialog.setTitle("Share on Facebook");
				facebookDialog.setMessage(fbShareText);
				facebookDialog.setPositiveButton("Share",
						new PicturePoemsCategoriesFacebookListener(this,
								postSMSMessage));

				facebookDialog.setNegativeButton("Cancel",
						new PicturePoemsCategoriesNoopListener(this));
				facebookDialog.show();
				break;

			case R.id.btn_twittershreapp_piccat:

				String twitterShareText = ShareMessages.twitterShareQuestion;
				final String sharePostMessage = ShareMessages.appShareText;

				AlertDialog.Builder twitterDialog = new AlertDialog.Builder(
						this);
				twitterDialog.setTitle("Share on Twitter");
				twitterDialog.setMessage(twitterShareText);
				twitterDialog.setPositiveButton("Share",
						new PicturePoemsCategoriesTwitterListener(this,
								sharePostMessage));

				twitterDialog.setNegativeButton("Cancel",
						new PicturePoemsCategoriesDismissListener(this));
				twitterDialog.show();
				break;

			default:
				break;
			}
		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onClick \n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsCategoriesActivity");
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {

			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderTitle("Category Options");
			// Both items take the view's id as their item id, so onContextItemSelected tells them
			// apart by title.
			menu.add(0, v.getId(), 0, "Hide");
			menu.add(0, v.getId(), 0, "Delete");
		} catch (Exception e) {
			AppUtils.logError(
					" PicturePoemsCategoriesActivity - onCreateContextMenu \n"
							+ e.getLocalizedMessage(), context,
					e, "PicturePoemsCategoriesActivity");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();

			getListAdapter().getItemId(info.position);

			// The shared cursor is moved to the long-pressed row; column 1 supplies the category
			// id passed to hidePictureCategory.
			cursor.moveToPosition(info.position);
			if (item.getTitle() == "Hide") {

				categoryStore = new CategoryDbHelper(context);
				try {

					categoryStore.hidePictureCategory(cursor.getLong(1));

				} catch (Exception ex) {
					AppUtils.logError(
							"onContextItemSelected\n"
									+ ex.getLocalizedMessage(), context,
							ex, "PicturePoemsCategoriesActivity");
				}
				// After hiding, the cursor is requeried and the adapter notified, so the list
				// redraws without the hidden row.
				categoryStore = null;
				cursor.requery();
				adapter.notifyDataSetChanged();

			} else if (item.getTitle() == "Delete") {

				// Deletion waits for confirmation; the cursor is left on the chosen row, and both
				// listeners receive only this activity.
				AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
				deleteDialog.setTitle("Delete Selected Category");
				deleteDialog.setMessage("Confirm Delete?");
				deleteDialog.setPositiveButton("Confirm",
						new PicturePoemsCategoriesDeleteListener(this));

				deleteDialog.setNegativeButton("Cancel",
						new PicturePoemsCategoriesCancelListener(this));
				deleteDialog.show();

			} else {
				return false;
			}
			return true;
		} catch (Exception ex) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onContextItemSelected \n"
							+ ex.getLocalizedMessage(), context, ex,
					"CategoriesActivity");
		}
		// Reached only when an exception was caught above.
		return false;
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Failures here are only logged, and super.onStart has already run.
			AppUtils.startTracking(this, this);

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onStart"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsCategoriesActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			// A failure is logged; super.onStop has already run.
			com.google.analytics.tracking.android.p.a(this)
					.a();

		} catch (Exception e) {
			AppUtils.logError(
					"PicturePoemsCategoriesActivity - onStop\n"
							+ e.getLocalizedMessage(), context, e,
					"PicturePoemsCategoriesActivity");
		}
	}
}
