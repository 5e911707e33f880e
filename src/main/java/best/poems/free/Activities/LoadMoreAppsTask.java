/*
 * Fills MoreAppsActivity.apps with a fixed list of nine AppInfo entries in the background, then
 * shows them through a MoreAppsAdapter. onPreExecute shows the activity's progress dialog,
 * doInBackground builds the array, and onPostExecute sets the adapter, dismisses the dialog and
 * then calls AppUtils.onListLoaded. The task's own result is always null; the array on the
 * activity carries the data.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.model.AppInfo;

final class LoadMoreAppsTask
    extends AsyncTask
{

    LoadMoreAppsTask(MoreAppsActivity pActivity) {
		activity = pActivity;
	}

	final MoreAppsActivity activity;

    @Override
    protected final Object doInBackground(Object params[])
    {
        try
        {
        	// The length of nine matches the nine entries below, and the adapter makes one row per
        	// slot, so adding an entry means raising the length too.
        	activity.apps = new AppInfo[9];
        	activity.apps[0] = new AppInfo("Best Quotes & Sayings", "ico_ezeequotes", "best.quotes.sayings.free");
        	activity.apps[1] = new AppInfo("Ezee SMS Collection", "ico_ezeesms", "com.sms.punch.collection");
        	activity.apps[2] = new AppInfo("Valentine Day Wallpaper Wishes", "ico_valentineapp", "is.valentines.wallpapers.wishes");
        	activity.apps[3] = new AppInfo("Valentine's Day Live Wallpaper Free", "ico_valenwallpaper", "is.valentinelivewallpaper.free");
        	activity.apps[4] = new AppInfo("Ghost In Cam(Free)", "ico_ghostfree", "is.ghostcameraphoto.free");
        	activity.apps[5] = new AppInfo("SMSPunch", "ico_smspunch", "is.smspunch.freesms");
        	activity.apps[6] = new AppInfo("Wall", "ico_wall", "is.backgrounds.wallpapers");
        	activity.apps[7] = new AppInfo("Jokes for Fun", "ico_jokes", "jokes.fun.collection");
        	activity.apps[8] = new AppInfo("Santa Catch", "ico_santa", "is.christmas.santaclaus.games");
        } catch(Exception e) {
            AppUtils.logError((new StringBuilder("AsyncLoadList - DoInBackGround \n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "MoreAppsActivity");
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        try {
            // Unlike LoadLatestPoemsTask, the superclass hook runs first here, before the adapter
            // is set.
            super.onPostExecute(result);
            activity.adapter = new MoreAppsAdapter(activity);
            activity.setListAdapter(activity.adapter);
            activity.progressDialog.dismiss();
        } catch(Exception e) {
            AppUtils.logError((new StringBuilder("AsyncLoadList - onPostExecute \n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "MoreAppsActivity");
            // Returning here skips AppUtils.onListLoaded when building the list fails.
            return;
        }
        try {
            // Any failure in onListLoaded is ignored without logging.
            AppUtils.onListLoaded(activity.context, activity);
        } catch(Exception e) {
        }
    }

    @Override
    protected final void onPreExecute() {
        try {
            super.onPreExecute();
            activity.progressDialog.show();
        } catch(Exception e) {
            AppUtils.logError((new StringBuilder("AsyncLoadList - onPreExecute \n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "MoreAppsActivity");
        }
    }

}
