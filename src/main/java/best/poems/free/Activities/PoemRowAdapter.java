/*
 * List adapter for PoemsActivity rows that fills each poemrow view straight from the cursor. The
 * message text comes from column 2, formatted by AppUtils.formatText, and the second label comes
 * from column 5.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import best.poems.free.Utilities.AppUtils;
import best.poems.quotes.free.R;

final class PoemRowAdapter extends SimpleCursorAdapter {

    final PoemsActivity activity;

    @SuppressWarnings("deprecation")
    public PoemRowAdapter(PoemsActivity parentActivity, Context context, Cursor cursor, String[] from, int[] to) {
        super(context, R.layout.poemrow, cursor, from, to);
        this.activity = parentActivity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        try{
            // getView is overridden without calling the superclass, so the from/to mapping given
            // to the constructor is not applied. The cursor is moved to the requested row before
            // it is read.
            getCursor().moveToPosition(position);
            // A recycled row is reused as it is. A new row is inflated with attachToRoot false
            // because the ListView adds the view itself.
            if(row == null) {
                LayoutInflater mInflater = this.activity.getLayoutInflater();
                row = mInflater.inflate(R.layout.poemrow, parent, false);
            }

            TextView msgText = (TextView)row.findViewById(R.id.txt_msg);
            msgText.setText(AppUtils.formatText(getCursor().getString(2)));
            TextView cntAuth = (TextView)row.findViewById(R.id.txt_msg_catauth);
            cntAuth.setText(getCursor().getString(5));
        }catch(Exception e){
            AppUtils.logError("QuotesAdapter - getView\n" + e.getLocalizedMessage(), this.activity.context, e, "PoemsActivity");
        }
        return row;
    }
}
