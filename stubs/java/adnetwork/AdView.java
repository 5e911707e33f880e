/*
 * Stand-in for an ad network's banner view. The app's AdManager adds one to each screen's ad
 * layout; the ad network is not rebuilt, so this is a plain placeholder that shows the word "Ad"
 * and only remembers that it was destroyed.
 */
package adnetwork;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private boolean destroyed = false;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
	}

	/**
	 * Called when the screen is destroyed.
	 */
	public void destroy() {
		destroyed = true;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
