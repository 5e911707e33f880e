/*
 * Binds the owner activity's picture poems to list rows, each with an image loaded from its link
 * and with share and copy buttons. The constructor puts the data and helpers on the owner
 * activity, not on the adapter, so the adapter and its activity read the same poems array and
 * image loader. A share click records the row on the activity and opens its quick menu. A copy
 * click records the link, sets the mode to copy and starts PicturePoemsShareTask. Both buttons
 * need a network connection; without one, a no-internet message is shown.
 */
package best.poems.free.Activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.content.Context;

import best.poems.free.Utilities.AppUtils;
import best.poems.free.Utilities.ConnectionMessages;
import best.poems.free.Utilities.ImageLoader;
import best.poems.free.model.PicturePoem;
import best.poems.quotes.free.R;

public final class PicturePoemsAdapter
extends BaseAdapter
implements View.OnClickListener {
    final PicturePoemsActivity activity;

    public PicturePoemsAdapter(PicturePoemsActivity owner, Activity hostActivity, PicturePoem[] items) {
        this.activity = owner;
        // This must be set first, because the next two lines read owner.activity to get the
        // inflater service and the application context.
        owner.activity = hostActivity;
        owner.poems = items;
        // inflater is a static field, so each adapter built replaces it for every
        // PicturePoemsActivity instance.
        PicturePoemsActivity.inflater = (LayoutInflater)owner.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        owner.imageLoader = new ImageLoader(owner.activity.getApplicationContext());
    }

    @Override
    public final int getCount() {
        // The count follows the poems array on the activity; if that array is null, this throws
        // NullPointerException.
        return this.activity.poems.length;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the PicturePoem at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        try {
            // Only a fresh row is inflated; a recycled convertView keeps its views and listeners
            // from earlier binds.
            if (convertView == null) {
                vi = PicturePoemsActivity.inflater.inflate(R.layout.picturequotesrow, null);
            }
            ImageView image = (ImageView)vi.findViewById(R.id.image);
            ImageButton sharebtn = (ImageButton)vi.findViewById(R.id.btn_share_picture);
            ImageButton copybtn = (ImageButton)vi.findViewById(R.id.btn_copy_picture);
            sharebtn.setOnClickListener(this);
            // Tags are rewritten on every bind, because a recycled row still carries the position
            // of the row it last showed.
            sharebtn.setTag(position);
            copybtn.setOnClickListener(this);
            copybtn.setTag(position);
            // Image is fetched by the row's URL through imageLoader.
            this.activity.imageLoader.displayImage(this.activity.poems[position].getLink(), image);
            return vi;
        }
        catch (Exception err) {
            // Any failure is logged and the view in hand is returned, which is null if inflation
            // itself failed.
            AppUtils.logError("LazyAdapter - updateHeader\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
            return vi;
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            // The tag is the Integer set in getView; unboxing a missing tag throws, and the outer
            // catch logs it.
            int position = (Integer)v.getTag();
            switch (v.getId()) {
                case R.id.btn_share_picture: {
                    try {
                        if (AppUtils.isNetworkAvailable(this.activity.context)) {
                            // The position is stored for the later menu choice;
                            // PicturePoemsShareClickListener, for one, reads it to pick the poem
                            // link.
                            this.activity.position = position;
                            this.activity.quickMenu.showAtAnchor(v);
                        } else {
                            AppUtils.showMessage(this.activity.context, ConnectionMessages.noInternet);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.logError("LazyAdapter - onClick - btn_share\n" + e.getLocalizedMessage(), this.activity.context, e, "PictureQuoteActivity");
                    }
                    break;
                }
                case R.id.btn_copy_picture: {
                    try {
                        if (AppUtils.isNetworkAvailable(this.activity.context)) {
                            // Copy sets shareMode to "copy", which makes the share task save a
                            // permanent file instead of building a share intent.
                            this.activity.pendingImageLink = this.activity.poems[position].getLink();
                            this.activity.shareMode = "copy";
                            PicturePoemsShareTask sharetask = new PicturePoemsShareTask(this.activity);
                            // A single null argument is passed, because the task takes its input
                            // from the activity fields set just above.
                            sharetask.execute(new Object[]{null});
                        } else {
                            AppUtils.showMessage(this.activity.context, ConnectionMessages.noInternet);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.logError("LazyAdapter - onClick - btn_copy_picture\n" + e.getLocalizedMessage(), this.activity.context, e, "PictureQuoteActivity");
                    }
                    break;
                }
            }
        }
        catch (Exception err) {
            AppUtils.logError("PictureAdapter - onclick\n" + err.getLocalizedMessage(), this.activity.context, err, "PicturePoemsActivity");
        }
    }
}
