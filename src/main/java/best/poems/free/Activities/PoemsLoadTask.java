/*
 * Loads PoemsActivity's list off the main thread. onPreExecute shows the loading dialog.
 * doInBackground queries poems by category when catId is positive and by poet otherwise, storing
 * the cursor and count on the activity. onPostExecute binds them to a PoemRowAdapter and sets the
 * header. DeletePoemListener later reads and refreshes the same cursor and count fields.
 */
package best.poems.free.Activities;

import android.os.AsyncTask;
import android.view.View;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.database.CategoryDbHelper;
import best.poems.quotes.free.R;

final class PoemsLoadTask extends AsyncTask{

    final PoemsActivity activity;

    PoemsLoadTask(PoemsActivity parentActivity){
        this.activity = parentActivity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            // The inner catch only prints the stack trace, so a failed query leaves cursor and
            // count as they were. onPostExecute then works with those values.
            try {
                activity.poemDatabase = new CategoryDbHelper(activity.context);
                if( activity.catId > 0)
                {
                    activity.cursor = activity.poemDatabase.queryPoemsByCategory(activity.catId);
                }
                else
                {
                    activity.cursor = activity.poemDatabase.queryPoemsByPoet(activity.poetId);
                }

                // count is kept as a string: it feeds the header text and the "count" extra that PoemActivity parses.
                activity.count = String.valueOf(activity.cursor.getCount());
                // startManagingCursor ties the cursor to the activity's lifecycle, so the activity
                // deactivates and requeries it across stop and restart.
                activity.startManagingCursor(activity.cursor);
            } catch(Exception iex){
                iex.printStackTrace();
            }
        } catch(Exception e){
            AppUtils.logError("AsyncLoadMessages - DoInBackGround\n" + e.getLocalizedMessage(), activity.context, e, "PoemsActivity");
        }

        return null;
    }

    protected final void onPostExecute(Object result){
        try{
            // The "Poem" and "SenderName" columns map to the two row text views, although
            // PoemRowAdapter fills those views itself by column index.
            activity.poemsAdapter = new PoemRowAdapter(activity, activity.context, activity.cursor, new String[]{"Poem", "SenderName"}, new int[]{R.id.txt_msg, R.id.txt_msg_catauth});
            activity.setListAdapter(activity.poemsAdapter);
            activity.registerForContextMenu(activity.getListView());
            // The empty view is made visible and attached after the adapter, so a category or poet
            // with no poems shows it in place of the list.
            View myEmpty = activity.findViewById(R.id.empty_msgs);
            myEmpty.setVisibility(View.VISIBLE); //Explicitly making it as visible
            activity.getListView().setEmptyView(myEmpty);

            if( activity.catId > 0)
            {
                // Same header rule as DeletePoemListener: the category name when catId is
                // positive, otherwise the poet name, followed by the row count in brackets.
                activity.headerText.setText(activity.catName + " (" + activity.count + ")");
            }
            else
            {
                activity.headerText.setText(activity.poetName  + " (" + activity.count + ")");
            }

            activity.loadingDialog.dismiss();
            activity.poemDatabase = null;
            super.onPostExecute(result);

        } catch(Exception e){
            AppUtils.logError("AsyncLoadMessages - onPostExecute\n" + e.getLocalizedMessage(), activity.context, e, "PoemsActivity");
            // On failure the method returns here and skips AppUtils.onListLoaded.
            return;
        }

        try {
            // This call is in its own try, so an error from it cannot interrupt the list setup
            // above. Such an error is ignored.
            AppUtils.onListLoaded(activity.context, activity);
        } catch (Exception e){}
    }

    protected final void onPreExecute(){
        try{
            // The dialog is shown on the UI thread before the background query starts, and
            // onPostExecute dismisses it once the list is bound.
            activity.loadingDialog.show();
            super.onPreExecute();
        } catch(Exception e){
            AppUtils.logError("AsyncLoadMessages - onPreExecute\n" + e.getLocalizedMessage(), activity.context, e, "PoemsActivity");
        }
    }

}
