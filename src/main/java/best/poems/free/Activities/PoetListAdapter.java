/*
 * Binds poet rows from a cursor to the poetrow layout, filling an id, a name, a count and an image
 * from cursor columns 1 to 4. getView moves the shared cursor to the row's position before reading
 * it, reuses a recycled row view when one is passed in, and takes the image layout parameters from
 * the owning activity. Any exception is logged, and the row is returned as it stands.
 */
package best.poems.free.Activities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import best.poems.free.Utilities.AppUtils;
import best.poems.quotes.free.R;

final class PoetListAdapter extends SimpleCursorAdapter {

	/**
	 * Owning activity, which supplies the inflater, resources, package name, image layout
	 * parameters and logging context.
	 */
	final PoetsActivity activity;

	public PoetListAdapter(final PoetsActivity parentActivity,
			final Context context, final Cursor cursor,
			final String[] from,
			final int[] to) {
		super(context, R.layout.poetrow, cursor, from,
				to);
		activity = parentActivity;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View localView = convertView;

		View row = localView;

		try {

			// Columns are read by index from the cursor's current row, so the cursor must be at
			// this position before any getLong or getString call.
			getCursor().moveToPosition(position);

			if (localView == null) {
				row = activity.getLayoutInflater().inflate(R.layout.poetrow,
						parent, false);

			} else {
				row = localView;
			}
			
			((TextView) row.findViewById(R.id.txt_poetid))
					.setText(String.valueOf(getCursor().getLong(1)));
			((TextView) row.findViewById(R.id.txt_poetname))
					.setText(getCursor().getString(2));
		
			((TextView) row.findViewById(R.id.txt_count))
					.setText(getCursor().getString(3));
			
			ImageView imageView = ((ImageView) row.findViewById(R.id.img_poetrow));
			// getIdentifier resolves the name in column 4 as a drawable in the activity's package,
			// and it returns 0 when no such drawable exists.
			imageView.setImageResource(activity.getResources()
					.getIdentifier("drawable/" + getCursor().getString(4), null, activity.getPackageName()));	
			
			// Every row's image takes the same layoutParams object from the activity.
			imageView.setLayoutParams(activity.layoutParams);
			
			// Rows alternate the two colours by position, whatever the cursor's size.
			row.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#FEFEE4" : "#e2cfaf"));

			return row;

		} catch (Exception e) {

			AppUtils.logError("AuthorsAdapter - getView \n" + e.getLocalizedMessage(), activity.appContext, e, "PoetsActivity");

		}
		return row;

	}
}
