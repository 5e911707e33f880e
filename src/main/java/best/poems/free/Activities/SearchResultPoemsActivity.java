/*
 * Shows search results for the text in the "search" extra, with "online" telling which source to
 * use. onCreate sets up the banner, a cancelable "Searching..." progress dialog and the home
 * button, reads both extras, and starts SearchResultLoadTask with this activity. A tapped row
 * opens the single-poem screen, passing the tapped text along with the full messages and authors
 * lists and the row position so that screen can move through every result. If either list is still
 * null when a row is tapped, the failure is caught and logged and nothing opens.
 */
package best.poems.free.Activities;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.p;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.Poem;
import best.poems.free.store.StoreDelegate;
import best.poems.quotes.free.R;

import java.util.ArrayList;

/**
 * Hold search poems offline/online results
 * 
 * 
 */
public class SearchResultPoemsActivity extends ListActivity implements
		View.OnClickListener {

	ProgressDialog progressDialog;

	Context appContext;
	/**
	 * Raw ArrayAdapter with no element type given.
	 */
	ArrayAdapter adapter;
	Poem[] poemRecords;
	StoreDelegate poemStore;
	String searchText;
	/**
	 * Parallel lists of poem text and author, sent whole to the poem screen on a row tap.
	 */
	ArrayList<String> messages, authors;
	Cursor cursor;
	CategoryDbHelper poemDatabase;
	ImageButton homeButton;
	AdManager adHelper = new AdManager();
	/**
	 * Overwritten in onCreate from the "online" extra, which reads as false if the extra is
	 * absent.
	 */
	boolean online = true;

	@Override
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.btn_home_sresult:
				Intent intent = new Intent(
						this.getApplicationContext(), 
						PoemsCollectionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			}

		} catch (Exception e) {
			AppUtils.logError("SearchResultPoemActivity - onClick\n"
					+ e.getLocalizedMessage(), appContext, e,
					"SearchResultPoemActivity");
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

			// set content view
			setContentView(R.layout.searchpoemresult);

			// ad initaialization
			final LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_searchresult);
			adHelper.loadBanner(adLayout, this);
			
			// initialize interstitial view
			try {
				adHelper.loadInterstitial(this);
			} catch (Exception ex) {

			}
			
			// initialize progress bar
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setIcon(R.drawable.icon);
			progressDialog.setTitle("Please Wait");
			progressDialog.setMessage("Searching...");
			// Unlike the poet list's dialog this one can be cancelled by the user.
			progressDialog.setCancelable(true);
			
			// initialize controls
			homeButton = (ImageButton) findViewById(R.id.btn_home_sresult);
			homeButton.setOnClickListener(this);
			
			appContext = getApplication().getApplicationContext();
			
			// With no extras this throws; the error is logged and the load task is never started.
			Bundle extras = getIntent().getExtras();
			searchText = extras.getString("search");
			
			// initialize online variable
			online = extras.getBoolean("online");
			
			// Started only after searchText and online are set, since the task gets this activity.
			new SearchResultLoadTask(this).execute((Void) null);

		} catch (Exception ex) {
			AppUtils.logError("SearchResultPoemActivity - onCreate\n"
					+ ex.getLocalizedMessage(), appContext, ex,
					"SearchResultPoemActivity");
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
			AppUtils.logError("SearchResultPoemActivity - onDestroy \n"
					+ ex.getLocalizedMessage(), appContext, ex,
					"HiddenCategoriesActivity");
		}

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes the result cursor when there is one, then finishes and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {

				// close cursor
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}

				finish();
				return true;
			} catch (Exception e) {
				AppUtils.logError("SearchResultPoemActivity - onKeyDown\n"
						+ e.getLocalizedMessage(), appContext, e,
						"SearchResultPoemActivity");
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
			Bundle b = new Bundle();
			Intent intent = new Intent("best.poems.free.Activities.POEMACTIVITY");
			TextView message = (TextView) v
					.findViewById(R.id.txt_search_msg);
			// The message text comes from the tapped row's view, not from the messages list.
			b.putString("Message", (String) message.getText());
			// The count is sent as a string, and the position as a long below.
			b.putString("count", String.valueOf(messages.size()));
			b.putStringArrayList("array", messages);
			b.putStringArrayList("auths", authors);
			b.putLong("position", position);
			// Fixed category values mark these poems as coming from search results rather than a
			// stored category.
			b.putString("catname", "searchsms");
			b.putLong("catid", -99);
			b.putBoolean("online", online);
			intent.putExtras(b);
			startActivity(intent);
		} catch (Exception ex) {
			AppUtils.logError("SearchResultPoemActivity - onListItemClick\n"
					+ ex.getLocalizedMessage(), appContext, ex,
					"SearchResultPoemActivity");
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
			AppUtils
					.startTracking(this, this);
		} catch (Exception e) {
			AppUtils.logError("SearchResultPoemActivity - onStart\n"
					+ e.getLocalizedMessage(), getApplication()
					.getApplicationContext(), e,
					"SearchResultPoemActivity");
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
			AppUtils.logError("SearchResultPoemActivity - onStop\n"
					+ ex.getLocalizedMessage(), getApplication()
					.getApplicationContext(), ex,
					"SearchResultPoemActivity");
		}

	}
}
