/*
 * Binds category cursor rows to recycled row views in the picture categories list. For each
 * position, getView moves the shared cursor to that row and reads four columns: 1 as the id, 2 as
 * the name, 3 as the count and 4 as a drawable name that is resolved at runtime. The activity
 * supplies the inflater, the colours, the image layout params and the context used for error
 * logging.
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

/**
 * Row adapter for picture categories. Each row's background colour comes from the activity's
 * rowColors array, indexed by list position rather than read from the cursor.
 */
final class CategoryCursorAdapter extends SimpleCursorAdapter {
	
	final PicturePoemsCategoriesActivity activity;

	public CategoryCursorAdapter(final PicturePoemsCategoriesActivity activity, Context context, Cursor c,
			String[] from, int[] to) {
		
		super(context, R.layout.picturecategoryrow, c, from, to);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		try {
			// The cursor is moved before any read, so every getLong and getString below refers to
			// this row and not to the row bound last.
			getCursor().moveToPosition(position);
			
			if (v == null) {
				// A view is inflated only when the list has none to recycle. A recycled view keeps
				// its earlier fields until each one is overwritten below.
				v = activity.getLayoutInflater().inflate(R.layout.picturecategoryrow,
						parent, false);
			}
			// rowColors needs an entry for every position and must be in a format Color.parseColor
			// accepts. Otherwise this throws and the row is returned with only the steps done so
			// far.
			v.setBackgroundColor(Color.parseColor(activity.rowColors[position]));
			((TextView) v.findViewById(R.id.txt_pcatid)).setText(String
					.valueOf(getCursor().getLong(1)));
			((TextView) v.findViewById(R.id.txt_pcatname)).setText(getCursor()
					.getString(2));
			
			((TextView) v.findViewById(R.id.txt_count)).setText(getCursor().getString(3));
			ImageView img = (ImageView) v.findViewById(R.id.img_catrow);
			
			// The image is looked up by name in this package's drawables. getIdentifier returns 0
			// when no drawable has that name.
			int  imgId = activity.getResources().getIdentifier("drawable/" + getCursor().getString(4), null, activity.getPackageName());
			img.setImageResource(imgId);
			img.setLayoutParams(activity.layoutParams);

			
		} catch (Exception ex) {
			
			// Any failure is logged under the activity's tag, and the view is still returned as
			// far as it was bound.
			AppUtils.logError("PictureCategoriesAdapter - getView \n"
					+ ex.getLocalizedMessage(), activity.context, ex,
					"PicturePoemsCategoriesActivity");
		}

		return v;
		
	}
}
