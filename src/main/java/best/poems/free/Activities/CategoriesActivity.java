/*
 * Lists poem categories and sends the user from them to other screens. onCreate sets up the ad
 * banner, a progress dialog, the header buttons and a broadcast receiver, then starts
 * CategoriesLoadTask with this activity as its argument. Several package-access fields, such as
 * cursor and categoryAdapter, are read here but never assigned in this class. A row tap opens that
 * category's poems or, for one id, another app; a long press offers Hide and Delete; the options
 * menu opens the other screens. Most handlers catch their own exceptions and pass them to
 * AppUtils.logError.
 */
package best.poems.free.Activities;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.poems.free.Utilities.AdManager;
import best.poems.free.Utilities.AppConfig;
import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.FacebookMessages;
import best.poems.free.Utilities.MarketLinks;
import best.poems.free.Utilities.PreferenceKeys;
import best.poems.free.Utilities.ShareMessages;
import best.poems.free.database.CategoryDbHelper;
import best.poems.free.Utilities.PrefKeys;
import best.poems.quotes.free.R;

/**
 * Shows the category list from cursor and handles the three header buttons itself.
 * bReceiver is registered in onCreate and unregistered in onDestroy.
 */
public class CategoriesActivity extends ListActivity implements OnClickListener {

    EditText searchBox;

    RelativeLayout.LayoutParams layoutParams;
    ImageButton ibHome, ibFBShare, ibTWShare;

    /**
     * Row text and background colours, read once from the default preferences in onCreate, with
     * black and opaque 0xFFFEFEE4 as the defaults.
     */
    int textColor, bgColor;
    /**
     * Filled with the screen's size and density in onCreate.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    
    

    /**
     * Set to null in onDestroy, but only when it had an ad view to destroy.
     */
    AdManager adHelper = new AdManager();
    Context appContext;

    String rowColors[];

    CategoriesAdapter categoryAdapter = null;
    /**
     * Moved to the long-pressed row in onContextItemSelected and closed when the back key is
     * pressed.
     */
    Cursor cursor = null;
    CategoryDbHelper categoryStore = null;

    TextWatcher searchWatcher;

    ProgressDialog progressDialog;
    /**
     * isBusy is reset to false in onCreate on every creation.
     */
    boolean isBusy = false, nextRowLight = true;

    SharedPreferences settings = null;

    /**
     * Built at construction time with this activity, so it already exists when onCreate registers
     * it.
     */
    BroadcastReceiver bReceiver = new CategoryCursorReceiver(this);

    @Override
    public void onClick(View view) {

        try {

            // Built on every click, although only the two share cases use it.
            final Builder builder = new AlertDialog.Builder(CategoriesActivity.this);
            Intent intent;
            String question;
            String postMessage;
            switch (view.getId()) {

            case R.id.btn_home_cat:

                intent = new Intent(getApplicationContext(), PoemsCollectionActivity.class);
                // With CLEAR_TOP, if PoemsCollectionActivity is already in the back stack, the
                // activities above it, this one included, are finished and it is brought to the
                // front instead of a new copy being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            case R.id.btn_fashreapp_cat:

                // Confirming passes the invite text to CategoriesShareListener; the prompt is only
                // shown to the user.
                question = FacebookMessages.fbAppSharePrompt;
                postMessage = FacebookMessages.fbInviteText;

                builder.setTitle("Share on Facebook");
                builder.setMessage(question);
                builder.setPositiveButton("Share", new CategoriesShareListener(CategoriesActivity.this, postMessage));
                builder.setNegativeButton("Cancel", new CategoriesFacebookCancelListener(CategoriesActivity.this));
                builder.show();

                break;

            // onCreate sets this button to GONE, so a tap cannot reach this case while it stays
            // hidden.
            case R.id.btn_twittershreapp_cat:

                question = ShareMessages.twitterShareQuestion;
                postMessage = ShareMessages.appShareText;

                builder.setTitle("Share on Twitter");
                builder.setMessage(question);

                builder.setPositiveButton("Share", new CategoriesTwitterListener(CategoriesActivity.this, postMessage));

                builder.setNegativeButton("Cancel", new CategoriesCancelListener(CategoriesActivity.this));

                builder.show();

                break;
            }

        } catch (Exception ex) {
            // Arguments are the message, a context, the exception and a tag naming this screen.
            AppUtils.logError("CategoriesActivity - onClick \n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        try {

            // info.position is the index of the long-pressed row in the list.
            AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();

            // Get the selected item's id.
            long id = getListAdapter().getItemId(info.position);
            // Keeps the cursor on the same row as the list, so column 1 of that row can be read
            // below.
            cursor.moveToPosition(info.position);
            // Both menu items are added with the same item id in onCreateContextMenu, so the title
            // is what tells them apart.
            if (item.getTitle() == "Hide") {

                // A new helper is made for each hide and dropped right after it.
                categoryStore = new CategoryDbHelper(appContext);

                try {
                    categoryStore.hideCategory(cursor.getLong(1));
                } catch (Exception ex) {
                   // A failed hide is logged here, and the cursor is still requeried and the list
                   // refreshed below.
                   AppUtils.logError("onContextItemSelected\n" 
                		   + ex.getLocalizedMessage(), appContext, ex,  "CategoriesActivity");
                }
                categoryStore = null;
                // Re-runs the cursor's query so the hidden category drops out, and then
                // notifyDataSetChanged redraws the rows.
                cursor.requery();
                categoryAdapter.notifyDataSetChanged();
            } else if (item.getTitle() == "Delete") {
                Builder builder = new AlertDialog.Builder(CategoriesActivity.this);
                builder.setTitle("Delete Selected Category");
                builder.setMessage("Confirm Delete?");
                // Nothing is deleted until the user confirms in this dialog.
                builder.setPositiveButton("Confirm", new DeleteCategoryClickListener(CategoriesActivity.this));
                builder.setNegativeButton("Cancel", new CategoriesDismissListener(CategoriesActivity.this));
                builder.show();
            } else {
                // Returning false lets other handlers process a menu item this method does not
                // know.
                return false;
            }

            return true;

        } catch (Exception ex) {
            AppUtils.logError("CategoriesActivity - onContextItemSelected \n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
        }

        // Reached only when an exception was caught above.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Set before everything else so that the catch block below has a context to log with,
            // even if a later step fails.
            appContext = getApplication().getApplicationContext();
            super.onCreate(savedInstanceState);

            setContentView(R.layout.categories);

            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_cat);
            adHelper.loadBanner(adLayout, CategoriesActivity.this);
            
            try
            {
            	 // A failed interstitial is ignored so setup goes on; a failed banner load instead
            	 // jumps to the outer catch and skips the rest of onCreate.
            	 adHelper.loadInterstitial(CategoriesActivity.this);
            }
            catch(Exception ex)
            {
            	
            }

            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setIcon(R.drawable.icon);

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CategoriesActivity.this);
            // The key is missing on first launch, so the default "1" selects the first-time
            // message, and "2" is stored so later launches show "Loading...".
            // FavoritePoemsActivity reads and sets the same key, so whichever screen opens first
            // flips it.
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

            settings = PreferenceManager.getDefaultSharedPreferences(this);
            textColor = settings.getInt(PrefKeys.colorKey, Color.BLACK);

            bgColor = settings.getInt(PrefKeys.bgColorKey, 0xFFFEFEE4);

            IntentFilter iFilter = new IntentFilter();
            // Only broadcasts with this action and the default category reach bReceiver.
            iFilter.addAction("best.poems.free.Activities.CATEGORIESACTIVITY");
            iFilter.addCategory(Intent.CATEGORY_DEFAULT);
            registerReceiver(bReceiver, iFilter);

            isBusy = false;
             
            ibHome = (ImageButton) findViewById(R.id.btn_home_cat);
            ibHome.setOnClickListener(this);

            ibFBShare = (ImageButton) findViewById(R.id.btn_fashreapp_cat);
            ibFBShare.setOnClickListener(this);
            
            ibTWShare=(ImageButton)findViewById(R.id.btn_twittershreapp_cat);
            ibTWShare.setOnClickListener(this);
            // The Twitter button is wired up but hidden.
            ibTWShare.setVisibility(View.GONE);

            // Started last, after the receiver is registered and the progress dialog is set up,
            // with a single null argument.
            new CategoriesLoadTask(this).execute(new Object[]{null});

        } catch (Exception ex) {

            AppUtils.logError("CategoriesActivity - onCreate \n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        try {
            super.onCreateContextMenu(menu, v, menuInfo);

            menu.setHeaderTitle("Category Options");
            // Group 0, order 0 for both items, each carrying the pressed view's id.
            menu.add(0, v.getId(), 0, "Hide");
            menu.add(0, v.getId(), 0, "Delete");

        } catch (Exception ex) {
            AppUtils.logError(" CategoriesActivity - onCreateContextMenu \n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
        }

    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	try
    	{
    		MenuInflater menuInfl = getMenuInflater();
            menuInfl.inflate(R.menu.menucategories, menu);
    	}
    	catch(Exception ex)
    	{
    		AppUtils.logError("CategoriesActivity - onCreateOptionsMenu \n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
    	}
        // true is returned even if inflation failed, so the menu is still allowed to show.
        return true;
    }

    @Override
    protected void onDestroy() {
    	try
        {
            // When there is no ad view, adHelper is kept and nothing is destroyed.
            if (adHelper.getAdView() != null) {
                adHelper.getAdView().destroy();
                adHelper = null;
            }

            searchBox.removeTextChangedListener(searchWatcher);

            unregisterReceiver(bReceiver);

            super.onDestroy();
        } catch (Exception ex) {
            AppUtils.logError("CategoriesActivity - onDestroy \n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");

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
                AppUtils.logError("CategoriesActivity - onKeyDown \n" 
                		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        try {
            // Id and name are read from the tapped row's views, not from the cursor; id text that
            // does not parse as a long throws and is logged by the outer catch.
            TextView catId = (TextView) v.findViewById(R.id.txt_catid);
            TextView catName = (TextView) v.findViewById(R.id.txt_catname);
            // Rows whose id text parses to 786 open another app rather than a category.
            if (Long.parseLong((String) catId.getText()) == 786) {
                try {
                    // Throws when that package is not installed, so the launch below is skipped
                    // and the app's market page opens instead (online only).
                    PackageInfo info = getPackageManager().getPackageInfo(AppConfig.quotesAppPackage, PackageManager.GET_META_DATA);
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(AppConfig.quotesAppPackage);
                    startActivity(LaunchIntent);
                } catch (Exception ex) {
                    boolean isInternet = AppUtils.isNetworkAvailable(CategoriesActivity.this);
                    if (isInternet) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLinks.quotesSayingsMarketUrl)));
                    } else {
                        AppUtils.showMessage(appContext, ConnectionMessages.noInternet);
                    }
                }
            } else {
                Bundle bndlCatId = new Bundle();
                // Opened by action string. For a row showing id "12" and name "Love", the extras
                // are CatId = 12L and CatName = "Love".
                Intent intent = new Intent("best.poems.free.Activities.POEMSACTIVITY");

                bndlCatId.putLong("CatId", Long.parseLong((String) catId.getText()));
                bndlCatId.putString("CatName", (String) catName.getText());
                intent.putExtras(bndlCatId);
                startActivity(intent);
            }
        } catch (Exception ex) {
            AppUtils.logError("CategoriesActivity - onListItemClick\n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
        }

    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        try {

            Intent intent = null;

            switch (item.getItemId()) {

            case R.id.itm_latest_sms:

                intent = new Intent(getApplicationContext(), LatestPoemsActivity.class);

                startActivity(intent);
                break;

            case R.id.itm_search_sms:
                intent = new Intent(getApplicationContext(), SearchPoemsActivity.class);
                startActivity(intent);
                break;

            case R.id.itm_fav_sms:
                intent = new Intent(getApplicationContext(), FavoritePoemsActivity.class);
                startActivity(intent);
                break;

            case R.id.itm_hide:
                intent = new Intent("best.poems.free.Activities.HIDDENCATEGORIESACTIVITY");
                startActivity(intent);
                break;

            case R.id.itm_setting:
                intent = new Intent("best.poems.free.Activities.SettingsActivity");
                startActivity(intent);
                break;

            case R.id.itm_authors:
                intent = new Intent(getApplicationContext(), PoetsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK together with CLEAR_TOP, unlike the other entries here, which use plain
                // starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.itm_top_cat:
                // Top rated needs a network; offline only the noInternet message is shown.
                boolean isInternet = AppUtils.isNetworkAvailable(appContext);
                if (isInternet) {
                    intent = new Intent(getApplicationContext(), TopRatedPoemsActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.showMessage(appContext, ConnectionMessages.noInternet);
                }

                break;

            case R.id.itm_pictures_cat:
                intent = new Intent(getApplicationContext(), PicturePoemsCategoriesActivity.class);
                startActivity(intent);
                break;
	
            case R.id.itm_fbshared_cat:
                intent = new Intent(getApplicationContext(), SharedPoemsActivity.class);
                startActivity(intent);
                break;
            }

        } catch (Exception ex) {
            AppUtils.logError("CategoriesActivity - onOptionsItemSelected \n" 
            		+ ex.getLocalizedMessage(), appContext, ex, "CategoriesActivity");
        }
        // true is returned for every item, including ids that no case matches.
        return true;
    }

    @Override
    protected void onResume() {
        
		try {
			super.onResume();
		} catch (Exception ex) {
			AppUtils.logError("CategoriesActivity - onResume \n"
					+ ex.getLocalizedMessage(), appContext,
					ex, "CategoriesActivity");
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			// Passes this activity as both arguments.
			AppUtils.startTracking(this, this);
		} catch (Exception ex) {
			AppUtils.logError(
					"CategoriesActivity - onStart"
							+ ex.getLocalizedMessage(), appContext, ex,
					"CategoriesActivity");
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			com.google.analytics.tracking.android.p.a(this).a();
		} catch (Exception ex) {
			AppUtils.logError(
					"CategoriesActivity - onStop\n"
							+ ex.getLocalizedMessage(), appContext, ex,
					"CategoriesActivity");
		}
	}
}
