/*
 * List adapter for MoreAppsActivity that shows each AppInfo in activity.apps as a row with an icon
 * looked up by its iconName and a title.
 */
package best.poems.free.Activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import best.poems.free.Utilities.AppUtils;
import best.poems.quotes.free.R;

final class MoreAppsAdapter extends ArrayAdapter {
    public MoreAppsAdapter(MoreAppsActivity pActivity) {
		// The row count is taken from activity.apps at construction, so LoadMoreAppsTask fills
		// that array before building this adapter.
		super(pActivity.context, R.layout.moreappsrow, pActivity.apps);
		activity = pActivity;
	}

	final MoreAppsActivity activity;

    @SuppressWarnings("deprecation")
    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            // A recycled row is reused; only a null convertView inflates a new one.
            if(row == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                row = inflater.inflate(R.layout.moreappsrow, parent, false);
            }
            ImageView img = (ImageView)row.findViewById(R.id.imgview_moresapps);
            // The drawable is found by name, e.g. iconName "ico_wall" gives "drawable/ico_wall".
            img.setImageResource(activity.getResources().getIdentifier((new StringBuilder("drawable/")).append(activity.apps[position].iconName).toString(), null, activity.getPackageName()));
            TextView txtTitle = (TextView)row.findViewById(R.id.txt_moreapps);
            txtTitle.setText(activity.apps[position].title);
        } catch(Exception e) {
            // A failure is logged and the row is returned in whatever state it reached.
            AppUtils.logError((new StringBuilder("MoreAppsAdapter - getView \n")).append(e.getLocalizedMessage()).toString(), activity.context, e, "MoreAppsActivity");
        }
        return row;
    }

}
