/*
 * Binds each category row of a cursor into a row view: it fills an id, a name, a count and a
 * drawable icon picked by name from the cursor. The host activity supplies the inflater, the
 * resources and the icon's layout parameters.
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

final class CategoriesAdapter extends SimpleCursorAdapter {

	final CategoriesActivity activity;

	/**
	 * The row layout and column mapping go to the base adapter, but getView fills every view
	 * itself from fixed cursor indexes.
	 */
	public CategoriesAdapter(final CategoriesActivity activity, final Context context, final Cursor cursor, final String[] columns, final int[] viewIds) {
		super(context, R.layout.categoryrow, cursor, columns, viewIds);
		this.activity = activity;
	}

	@Override
	public final View getView(final int position, View content, final ViewGroup container) {
		try {
			// The cursor is shared across rows, so it must be moved to this row before any column
			// is read.
			getCursor().moveToPosition(position);
			if (content == null) {
				content = activity.getLayoutInflater().inflate(R.layout.categoryrow, container, false);
			}
			// Rows alternate the two colours by position, whatever the cursor's size.
			content.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#FEFEE4" : "#e2cfaf"));

			((TextView) content.findViewById(R.id.txt_catid)).setText(String.valueOf(getCursor().getLong(1)));
			((TextView) content.findViewById(R.id.txt_catname)).setText(getCursor().getString(2));
			// Category id 786 shows "->" in place of the count from column 3.
			if (getCursor().getLong(1) == 786L) {
				((TextView) content.findViewById(R.id.txt_count)).setText("->");
			} else {
				((TextView) content.findViewById(R.id.txt_count)).setText(getCursor().getString(3));
			}
			final ImageView icon = (ImageView) content.findViewById(R.id.img_catrow);
			icon.setImageResource(activity.getResources()
					.getIdentifier("drawable/" + getCursor().getString(4), null, activity.getPackageName()));
			icon.setLayoutParams(activity.layoutParams);
		} catch (Exception e) {

			// On any failure the error is logged and the view is still returned, possibly only
			// partly filled.
			AppUtils.logError("CategoriesAdapter - getView \n" + e.getLocalizedMessage(), activity.appContext, e,
					"CategoriesActivity");
		}
		return content;
	}
}
