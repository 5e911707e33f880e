/*
 * Shows a list of poems for either a category or a poet, picking the mode by whether the incoming
 * CatId extra is positive. onCreate loads the ads, builds a progress dialog, reads the saved
 * colour and the header buttons, records the category or poet identity from the extras, and then
 * starts PoemsLoadTask with this activity. A row tap opens the poem screen with the same identity
 * plus count and row position. The options menu, the header buttons and a long-press Delete item
 * lead to other screens or to confirmation dialogs. Nearly every callback catches its exceptions
 * and reports them through AppUtils.logError instead of letting them propagate.
 */
package best.poems.free.Activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.Utilities.PrefKeys;
import best.poems.quotes.free.R;

/**
 * A list screen that also serves as the click listener for the home, Facebook and Twitter header
 * buttons.
 */
public class PoemsActivity extends ListActivity implements View.OnClickListener {

	PoemRowAdapter poemsAdapter;
	ProgressDialog loadingDialog ;
	/**
	 * Category mode applies when catId is above zero; otherwise poetId and poetName are read
	 * instead. For example, CatId 5 gives category mode and poetId stays 0, while a missing CatId
	 * reads as 0 and gives poet mode.
	 */
	long catId =0;
	long poetId=0;
	String catName;
	String poetName;
	/**
	 * Sent as a string extra with every row tap; it starts at "0".
	 */
	String count="0";
	ImageButton homeButton, facebookButton,twitterButton;
	int pageSize=10;
	TextView headerText;
	Context context;

	AdManager adManager = new AdManager();

	CategoryDbHelper poemDatabase;
	Cursor cursor;
	boolean firstLoad = true;
	SharedPreferences prefs=null;
	int color;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.poems);
			// The banner goes in the ad_msgs layout, and the interstitial has its own inner catch
			// so that an ad failure does not skip the rest of onCreate through the outer catch.
			LinearLayout adGoogle = (LinearLayout)findViewById(R.id.ad_msgs);
			adManager.loadBanner(adGoogle,this);
			try {
				adManager.loadInterstitial(this);
			} catch (Exception ex) {

			}

			
			// The dialog is indeterminate and cannot be dismissed by the user; it is only
			// configured here and is not shown in this method.
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setIcon(R.drawable.icon);
			loadingDialog.setTitle("Please Wait");
			loadingDialog.setMessage("Loading...");
			loadingDialog.setCancelable(false);

			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Black is used when no colour preference has been saved yet.
			color = prefs.getInt(PrefKeys.colorKey, Color.BLACK);

			homeButton = (ImageButton) this.findViewById(R.id.btn_home_msgs);
			homeButton.setOnClickListener(this);

			facebookButton = (ImageButton) this.findViewById(R.id.btn_fashreapp_msgs);
			facebookButton.setOnClickListener(this);

			twitterButton = (ImageButton) this.findViewById(R.id.btn_twittershreapp_msgs);
			twitterButton.setOnClickListener(this);
			// The Twitter button gets a listener but is then hidden, so its branch in onClick only
			// runs if the button is made visible again.
			twitterButton.setVisibility(View.GONE);

			// context is still null before this line, so an exception thrown earlier in onCreate
			// is logged with a null context.
			context = getApplication().getApplicationContext();

			Intent intent = getIntent();
			// getExtras returns null for an intent with no extras; getLong then throws, the outer
			// catch logs it, and the load task never starts.
			Bundle extras = intent.getExtras();
			headerText = (TextView)findViewById(R.id.txt_msgcatheader);
			catId = extras.getLong("CatId");

			if(catId>0)
				catName = extras.getString("CatName");
			else
			{
				poetId = extras.getLong("PoetId");
				poetName = extras.getString("PoetName");
			}

			// The load task starts last, after catId, poetId and the names are set, because it
			// receives this activity. It is passed an array holding a single null.
			new PoemsLoadTask(this).execute(new Object[] {
			null });
		}
		catch(Exception exce)
		{
			AppUtils.logError("PoemsActivity - onCreate\n"+exce.getLocalizedMessage(), context,exce,"PoemsActivity");
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The category menu handles nine items, including top rated, pictures and shared. The poet
		// menu handles six, and in it both itm_col_msgs and itm_authors_msgs open PoetsActivity.
		if (catId > 0) {
			try {
				switch (menuItem.getItemId()) {

				case R.id.itm_col_msgs:
					Intent categoriesIntent = new Intent(getApplicationContext(),
							CategoriesActivity.class);
					// CLEAR_TOP finishes any activities above an existing CategoriesActivity in
					// the back stack instead of stacking a second copy.
					categoriesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Add new Flag to start new Activity
					categoriesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(categoriesIntent);
					break;

				case R.id.itm_latest_msgs:
					Intent latestIntent = new Intent(getApplicationContext(),
							LatestPoemsActivity.class);
					startActivity(latestIntent);
					break;

				case R.id.itm_search_msgs:
					Intent searchIntent = new Intent(getApplicationContext(),
							SearchPoemsActivity.class);
					startActivity(searchIntent);
					break;

				case R.id.itm_fav_msgs:
					Intent favoritesIntent = new Intent(getApplicationContext(),
							FavoritePoemsActivity.class);
					startActivity(favoritesIntent);
					break;

				case R.id.itm_setting_msgs:
					// Settings is opened by an action string, so it depends on a matching intent
					// filter rather than on a class reference.
					Intent settingsIntent = new Intent("best.poems.free.Activities.SettingsActivity");
					startActivity(settingsIntent);
					break;

				case R.id.itm_authors_msgs:
					Intent poetsIntent = new Intent(getApplicationContext(),
							PoetsActivity.class);
					poetsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Add new Flag to start new Activity
					poetsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(poetsIntent);
					break;
				case R.id.itm_top_msgs:
					// Top rated opens only when AppUtils reports a network; otherwise the
					// no-internet message is shown and nothing is started.
					if(AppUtils.isNetworkAvailable(context))
					{
						Intent topRatedIntent = new Intent(getApplicationContext(),
								TopRatedPoemsActivity.class);
						startActivity(topRatedIntent);
					}
					else
						AppUtils.showMessage(context, ConnectionMessages.noInternet);
					break;

				case R.id.itm_pictures_msgs:
					Intent picturesIntent = new Intent(getApplicationContext(),
							PicturePoemsCategoriesActivity.class);
					startActivity(picturesIntent);
					break;

				case R.id.itm_fbshared_msgs:
					Intent sharedIntent = new Intent(getApplicationContext(),
							SharedPoemsActivity.class);
					startActivity(sharedIntent);
					break;
				}
			} catch (Exception exc) {
				AppUtils.logError("PoemsActivity - onOptionsItemSelected\n"+exc.getLocalizedMessage(), context,exc,"PoemsActivity");
			}
		} else {
			try {
				switch (menuItem.getItemId()) {
				case R.id.itm_col_msgs:
					Intent poetsIntent = new Intent(getApplicationContext(),
							PoetsActivity.class);
					poetsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Add new Flag to start new Activity
					poetsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(poetsIntent);
					break;

				case R.id.itm_latest_msgs:
					Intent latestIntent = new Intent(getApplicationContext(),
							LatestPoemsActivity.class);
					startActivity(latestIntent);
					break;

				case R.id.itm_search_msgs:
					Intent searchIntent = new Intent(getApplicationContext(),
							SearchPoemsActivity.class);
					startActivity(searchIntent);
					break;

				case R.id.itm_fav_msgs:
					Intent favoritesIntent = new Intent(getApplicationContext(),
							FavoritePoemsActivity.class);
					startActivity(favoritesIntent);
					break;

				case R.id.itm_setting_msgs:
					Intent settingsIntent = new Intent("best.poems.free.Activities.SettingsActivity");
					startActivity(settingsIntent);
					break;

				case R.id.itm_authors_msgs:
					Intent authorsIntent = new Intent(getApplicationContext(),
							PoetsActivity.class);
					authorsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Add new Flag to start new Activity
					authorsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(authorsIntent);
					break;
				}
			} catch (Exception exc) {
				AppUtils.logError("PoemsActivity - onOptionsItemSelected\n"+exc.getLocalizedMessage(), context,exc,"PoemsActivity");
			}
		}

		// Returns true for every item, including ids that neither switch handles.
		return true;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		try {
			// The outgoing keys are lowercase ("catid", "poetid") and differ from the incoming
			// "CatId"/"PoetId". For example, category 5 "Love" with row 3 tapped sends catid=5,
			// catname="Love", count and position=3.
			Bundle bundle = new Bundle();
			Intent poemIntent = new Intent("best.poems.free.Activities.POEMACTIVITY");
			v.findViewById(R.id.txt_msg);

			if(catId>0)
			{
				bundle.putLong("catid", catId);
				bundle.putString("catname", catName);
			}
			else
			{
				bundle.putLong("poetid", poetId);
				bundle.putString("poetname", poetName);
			}

			bundle.putString("count", count);
			// The int position is stored with putLong, so the receiving screen has to read it as a
			// long.
			bundle.putLong("position", position);
			poemIntent.putExtras(bundle);
			startActivity(poemIntent);

		} catch (Exception e) {
			AppUtils.logError("PoemsActivity - onListItemClick\n"+e.getLocalizedMessage(), context,e,"PoemsActivity");
		}
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_home_msgs:
				Intent homeIntent = new Intent(getApplicationContext(),
						PoemsCollectionActivity.class);
				// Home uses CLEAR_TOP without NEW_TASK, which returns to an existing collection
				// screen and drops the screens above it.
				homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
				break;

			case R.id.btn_fashreapp_msgs:
				// Share hands the invite text to PoemsShareListener, and Cancel goes to
				// PoemsNeutralListener.
				String shareText = FacebookMessages.fbAppSharePrompt;
				String tip = FacebookMessages.fbInviteText;
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Share on Facebook");
				alert.setMessage(shareText);
				alert.setPositiveButton("Share", new PoemsShareListener(
						PoemsActivity.this, tip));
				alert.setNegativeButton("Cancel", new PoemsNeutralListener(PoemsActivity.this));
				alert.show();
				break;

			case R.id.btn_twittershreapp_msgs:
				// The question becomes the dialog message, and the app share text goes to
				// PoemsTwitterPostListener when Share is pressed.
				String twitterText = ShareMessages.twitterShareQuestion;
				String twitterTags = ShareMessages.appShareText;

				AlertDialog.Builder twitterAlert = new AlertDialog.Builder(this);
				twitterAlert.setTitle("Share on Twitter");
				twitterAlert.setMessage(twitterText);
				twitterAlert.setPositiveButton("Share",
						new PoemsTwitterPostListener(this,twitterTags));
				twitterAlert.setNegativeButton("Cancel", new PoemsDismissListener(PoemsActivity.this));
				twitterAlert.show();
				break;
			}
		} catch (Exception exc) {
			AppUtils.logError("AsyncLoadMessages - onClick\n"+exc.getLocalizedMessage(), context,exc,"PoemsActivity");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try{
			// Back closes the cursor if it is still open, finishes the activity and returns true,
			// so the default back handling is not run.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (cursor != null && !cursor.isClosed())
					cursor.close();
				finish();
				return true;

			}
		}catch(Exception ex)
		{
			AppUtils.logError("PoemsActivity - onCreateContextMenu\n"+ex.getLocalizedMessage(), context,ex,"PoemsActivity");
		}
		// Keys other than Back fall through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		try{
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderTitle("Poem Option");
			// The single item takes the long-pressed view's id as its item id, and its title is
			// what onContextItemSelected checks.
			menu.add(0, v.getId(), 0, "Delete");
		}catch(Exception ex)
		{
			AppUtils.logError("PoemsActivity - onCreateContextMenu\n"+ex.getLocalizedMessage(), context,ex,"PoemsActivity");
		}
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			AdapterView.AdapterContextMenuInfo info = null;
			try {
				// If the menu info is not adapter info, the cast fails, the error is logged and
				// false is returned.
				info = (AdapterView.AdapterContextMenuInfo) item
						.getMenuInfo();
			} catch (Exception e) {
				AppUtils.logError("PoemsActivity - onContextItemSelected - classcastexception\n"+e.getLocalizedMessage(), context,e,"PoemsActivity");
				return false;
			}
			// The list position of the pressed row, which the confirm listener receives as the row
			// to delete.
			int index = info.position;

			if (item.getTitle() == "Delete") {

				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Delete Selected Poems");
				alert.setMessage("Confirm Delete?");
				// Nothing is deleted until Confirm is pressed; Cancel goes to PoemsCancelListener.
				alert.setPositiveButton("Confirm",
						new DeletePoemListener(PoemsActivity.this,index));
				alert.setNegativeButton("Cancel",
						new PoemsCancelListener(PoemsActivity.this));

				alert.show();
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			AppUtils.logError("PoemsActivity - onContextItemSelected\n"+ex.getLocalizedMessage(), context,ex,"PoemsActivity");
		}
		// Returned only when an exception was caught, so the menu event is still reported as
		// handled.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		try {
			MenuInflater inflater = getMenuInflater();
			// The same menu_message resource is used in both modes, and onOptionsItemSelected
			// ignores items that do not belong to the current mode.
			inflater.inflate(R.menu.menu_message, menu);
		} catch (Exception e) {
			AppUtils.logError("PoemsActivity - onCreateOptionsMenu\n"+e.getLocalizedMessage(), context,e,"PoemsActivity");
		}

		return true;
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Tracking starts after super.onStart, and any failure is logged rather than thrown.
			AppUtils.startTracking(PoemsActivity.this,this);
		} catch (Exception e) {
			AppUtils.logError("PoemsActivity - onStart\n" + e.getLocalizedMessage(),
					context, e,"PoemsActivity");
		}
	}




	@Override
	protected void onStop() {
		try {
					super.onStop();
					com.google.analytics.tracking.android.p.a(this).a();
				} catch (Exception ex) {
					AppUtils.logError("PoemsActivity - onStop\n" + ex.getLocalizedMessage(),
							context, ex,"PoemsActivity");
				}
	}

	@Override
	protected void onDestroy() {
		try {
			// The banner view is destroyed before super.onDestroy when the ad manager holds one.
			if (adManager.getAdView() != null) {
				adManager.getAdView().destroy();
			  adManager = null;
					}
			super.onDestroy();
		} catch (Exception e) {
			AppUtils.logError("PoemsActivity - onDestroy \n" + e.getLocalizedMessage(), context, e, "HiddenCategoriesActivity");
		}
	}
}
