/*
 * Shows the poet list with a banner ad, loads it in the background, and lets a long press hide or
 * delete a poet. onCreate builds the progress dialog, registers a broadcast receiver for this
 * screen's own action string, wires the home and share buttons, and only then starts
 * PoetsLoadTask. The cursor and poetsAdapter fields are shared between the list and the
 * context-menu handlers, which move the cursor to the pressed row before acting on it. Tapping a
 * row reads the poet id and name from the row's text views and opens the poems screen for that
 * poet. Most handlers catch exceptions and pass them to AppUtils.logError rather than letting them
 * reach the framework.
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

import com.google.analytics.tracking.android.p;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

/**
 * This activity lists the poets and lets the user
 * hide or delete them
 * 
 * 
 */
public class PoetsActivity extends ListActivity implements View.OnClickListener {

	RelativeLayout.LayoutParams layoutParams;
	EditText searchInput;
	String[] rowColors;
	Context appContext;
	TextWatcher searchWatcher;
	ProgressDialog progressDialog;
	ImageButton homeButton;
	ImageButton shareButton;
	/**
	 * Created with the activity; onDestroy destroys its ad view and then sets this field to null.
	 */
	AdManager adHelper = new AdManager();
	DisplayMetrics displayMetrics = new DisplayMetrics();
	PoetListAdapter poetsAdapter = null;
	/**
	 * Null until assigned; onContextItemSelected positions it at the long-pressed row and reads
	 * column 1 as the poet id, and the back key closes it.
	 */
	Cursor cursor = null;
	CategoryDbHelper poetDatabase = null;
	/**
	 * Reset to false in onCreate before the load task starts.
	 */
	boolean busy = false;
	boolean nextRowLight = true;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired or
	 * the receiver leaks or unregistering throws.
	 */
	BroadcastReceiver receiver = new PoetsDataChangeReceiver(this);

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above PoemsCollectionActivity when
			// it is already in the task, instead of stacking another screen on top of this one.
			case R.id.btn_home_poet:
				Intent intent = new Intent(
						this.getApplicationContext(), 
						PoemsCollectionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.btn_fashreapp_poet:
				String question = FacebookMessages.fbAppSharePrompt;

				String appShare = FacebookMessages.fbInviteText;

				// The positive button hands the invite text to PoetsShareListener; cancelling goes
				// to PoetsDismissListener with this activity.
				AlertDialog.Builder appShareDialog = new AlertDialog.Builder(
						this);
				appShareDialog.setTitle("Share on Facebook");
				appShareDialog.setMessage(question);
				appShareDialog.setPositiveButton("Share",
						new PoetsShareListener(this, appShare));
				appShareDialog.setNegativeButton("Cancel",
						new PoetsDismissListener(this));
				appShareDialog.show();
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			AppUtils.logError("PoetsActivity - onClick \n" + ex.getLocalizedMessage(),
					appContext, ex, "PoetsActivity");
		}

	}

	/**
	 * On pressing and holding a poet
	 * Activity triggers hide and delete poet options
	 * 
	 * @param item the menu item
	 * @return whether the selection was handled
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			getListAdapter().getItemId(info.position);
			// Moving the cursor to the adapter position keeps the column reads below on the
			// pressed row; this holds only while cursor rows are in the same order as list rows.
			cursor.moveToPosition(info.position);
			// Both menu items are added with the same id in onCreateContextMenu, so the title is
			// the only thing that tells Hide from Delete.
			if (item.getTitle() == "Hide") {
					// hide the selected poet
					poetDatabase = new CategoryDbHelper(appContext);
					try {

						// update hide field
						poetDatabase.hidePoet(cursor.getLong(1));
					} catch (Exception ex) {
						AppUtils.logError("onContextItemSelected\n" + ex.getLocalizedMessage(), 
								appContext, ex, "PoetsActivity");
					}

					// release the database helper
					poetDatabase = null;
					// requery re-runs the cursor's query and notifyDataSetChanged redraws the list
					// from the refreshed rows.
					cursor.requery();
					poetsAdapter.notifyDataSetChanged();
			} else if (item.getTitle() == "Delete") {
				AlertDialog.Builder deletePoetAlert = new AlertDialog.Builder(this);
				deletePoetAlert.setTitle("Delete Selected Poet");
				deletePoetAlert.setMessage("Confirm Delete?");
				// Delete does nothing until confirmed; PoetsDeleteListener gets this activity,
				// whose cursor is still on the pressed row.
				deletePoetAlert.setPositiveButton("Confirm", new PoetsDeleteListener(this));
				deletePoetAlert.setNegativeButton("Cancel", new PoetsCancelListener(this));	
				deletePoetAlert.show();
			} else
				return false;
			return true;
		} catch (Exception ex) {
			AppUtils.logError(
					"PoetsActivity - onContextItemSelected \n"
							+ ex.getLocalizedMessage(), appContext, ex,
					"PoetsActivity");
		}
		// Reached only when an exception was caught and logged above.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.ListActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Set first so that the catch block below has a context to log with if any later step
			// fails.
			appContext = getApplication().getApplicationContext();
			super.onCreate(savedInstanceState);

			// set view option
			setContentView(R.layout.poets);
			// Fills displayMetrics with the current screen's size and density.
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

			// initialize banner
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_poet);
			adHelper.loadBanner(adLayout, this);
			
			// initialize interstitial view
			try {
				// A failed interstitial load is ignored so the rest of the screen still gets
				// built.
				adHelper.loadInterstitial(this);
			} catch (Exception ex) {

			}

			// initialize progressBar
			progressDialog = new ProgressDialog(PoetsActivity.this);
			progressDialog.setIndeterminate(true);
			progressDialog.setIcon(R.drawable.icon);
			
			// get shared preferences
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(PoetsActivity.this);
			
			// check if first time
			String firstTime = prefs.getString(PreferenceKeys.firstTimeKey, "1");
			if (firstTime.equals("1")) {
				progressDialog.setMessage("Configuring for first time...");
				prefs.edit().putString(PreferenceKeys.firstTimeKey, "2").commit();			
			} else {
				progressDialog.setMessage("Loading...");
			}
			
			// Not cancelable, so the user can't dismiss it while the load runs.
			progressDialog.setCancelable(false);
			
			// intent filter
			IntentFilter intentFilter = new IntentFilter();
			// The receiver matches only broadcasts whose action equals this class's full name and
			// that carry the default category.
			intentFilter.addAction("best.poems.free.Activities.PoetsActivity");
			intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
			registerReceiver(receiver, intentFilter);
			
			busy = false;
			
			// initialize controls
			homeButton = (ImageButton) findViewById(R.id.btn_home_poet);
			homeButton.setOnClickListener(this);
			shareButton = (ImageButton) findViewById(R.id.btn_fashreapp_poet);
			shareButton.setOnClickListener(this);
			
			// Started last so that the progress dialog, receiver and buttons already exist when
			// the task runs.
			new PoetsLoadTask(this).execute((Void) null);

		} catch (Exception ex) {
			AppUtils
					.logError("PoetsActivity - onCreate \n"
							+ ex.getLocalizedMessage(), appContext, ex,
							"PoetsActivity");
		}
	}

	/**
	 * called when user presses and holds a poet.
	 *
	 * @param menu the menu
	 * @param v the view
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try {
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderTitle("Poets Options");
			// Both items share group 0, the view's id and order 0, so they appear in the order
			// added.
			menu.add(0, v.getId(), 0, "Hide");
			menu.add(0, v.getId(), 0, "Delete");
		} catch (Exception ex) {
			AppUtils
					.logError(" PoetsActivity - onCreateContextMenu \n"
							+ ex.getLocalizedMessage(), appContext, ex,
							"PoetsActivity");

		}

	}

	/**
	 * Show the options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {

			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menuauthors, menu);

		} catch (Exception e) {
			AppUtils.logError("PoetsActivity- onCreateOptionsMenu \n"
					+ e.getLocalizedMessage(), appContext, e,
					"PoetsActivity");
		}

		return true;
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
			searchInput.removeTextChangedListener(searchWatcher);
			// unregister receiver
			unregisterReceiver(receiver);
			
			super.onDestroy();
		} catch (Exception ex) {
			AppUtils.logError("PoetsActivity - onDestroy \n"
					+ ex.getLocalizedMessage(), appContext, ex,
					"PoetsActivity");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the cursor before finishing and returns true to consume the key; every other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {

				// close cursor
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				
				finish();
				return true;
			} catch (Exception ex) {
				AppUtils.logError("PoetsActivity - onKeyDown \n"
						+ ex.getLocalizedMessage(), appContext, ex,
						"PoetsActivity");
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.ListActivity#onListItemClick(android.widget.ListView, android.view.View, int, long)
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		try {
			
			Long poetId;
			String poetName;
			
			Bundle b = new Bundle();
			// Opens the poems screen by its action string, passing the poet through the "PoetId"
			// and "PoetName" extras.
			Intent intent = new Intent("best.poems.free.Activities.POEMSACTIVITY");
			TextView poetIdText = (TextView)v.findViewById(R.id.txt_poetid);
			TextView poetNameText = (TextView)v.findViewById(R.id.txt_poetname);
			// The id shown in the row is parsed as a long; a non-numeric value throws, the error
			// is logged and nothing opens.
			poetId = Long.parseLong((String)poetIdText.getText());
			poetName = (String) poetNameText.getText();
			b.putLong("PoetId", poetId);
			b.putString("PoetName", poetName);
			intent.putExtras(b);
			startActivity(intent);
		} catch (Exception ex) {
			AppUtils.logError("PoetsActivity - onListItemClick\n"
					+ ex.getLocalizedMessage(), appContext, ex,
					"PoetsActivity");
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		try {
			switch (item.getItemId()) {
			case R.id.itm_latest_sms_auth:
				Intent latestPoemIntent = new Intent(
						this.getApplicationContext(), LatestPoemsActivity.class);
				startActivity(latestPoemIntent);
				break;
			case R.id.itm_search_sms_auth:
				Intent searchPoemActivityIntent = new Intent(
						this.getApplicationContext(), SearchPoemsActivity.class);
				startActivity(searchPoemActivityIntent);
				break;
			case R.id.itm_fav_sms_auth:
				Intent favIntent = new Intent(this.getApplicationContext(),
						FavoritePoemsActivity.class);
				startActivity(favIntent);
				break;
			case R.id.itm_hide_auth:
				Intent poetsIntent = new Intent(
						"best.poems.free.Activities.HIDDENPOETACTIVITY");
				startActivity(poetsIntent);
				break;

			case R.id.itm_setting_auth:
				Intent settingsIntent = new Intent(
						"best.poems.free.Activities.SettingsActivity");
				startActivity(settingsIntent);
				break;

			// CLEAR_TOP together with NEW_TASK brings the categories screen forward and finishes
			// any activities above it.
			case R.id.itm_categories_auth:
				Intent categoriesIntent = new Intent(
						this.getApplicationContext(), CategoriesActivity.class);
				categoriesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				categoriesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startActivity(categoriesIntent);
				break;

			case R.id.itm_top_auth:
				// Top-rated poems open only with a network connection; otherwise a no-internet
				// message is shown.
				if (AppUtils.isNetworkAvailable(appContext)) {
					Intent topIntent = new Intent(
							this.getApplicationContext(), TopRatedPoemsActivity.class);
					startActivity(topIntent);
				} else {
					AppUtils.showMessage(appContext,
						ConnectionMessages.noInternet);
				}				
				break;
			case R.id.itm_pictures_auth:
				Intent picturePoemsIntent = new Intent(this
						.getApplicationContext(),
						PicturePoemsCategoriesActivity.class);
				startActivity(picturePoemsIntent);
				break;

			case R.id.itm_fbshared_auth:
				Intent i = new Intent(this.getApplicationContext(),
						SharedPoemsActivity.class);
				startActivity(i);
				break;
			}
		} catch (Exception ex) {
			AppUtils.logError("PoetsActivity - onOptionsItemSelected \n"
					+ ex.getLocalizedMessage(), appContext, ex,
					"PoetsActivity");
		}
		// True is returned for every item, including ids matched by no case.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		try {
			super.onResume();

		} catch (Exception ex) {
			AppUtils
					.logError("PoetsActivity - onResume \n"
							+ ex.getLocalizedMessage(), appContext, ex,
							"PoetsActivity");
		}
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
			AppUtils.startTracking(
					PoetsActivity.this, this);

		} catch (Exception ex) {
			AppUtils.logError("PoetsActivity - onStart"
					+ ex.getLocalizedMessage(), appContext, ex,
					"PoetsActivity");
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
			AppUtils.logError("PoetsActivity - onStop\n"
					+ ex.getLocalizedMessage(), appContext, ex,
					"PoetsActivity");
		}

	}

}
