package best.poems.free.Utilities;

import android.graphics.drawable.Drawable;

/**
 * Holds the label, icon and position of one list entry. dismissed starts as false.
 */
public final class ListItem {

	public ListItem() {
		// Defaults to position -1 with no label and no icon.
		this(-1,null, null);
	}

	public ListItem(int position,String label, Drawable icon) {
		this.label = label;
		this.icon = icon;
		this.position = position;
	}

	/**
	 * Gets the label.
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}

	

	/**
	 * Gets the icon.
	 * @return the icon
	 */
	public final Drawable getIcon() {
		return icon;
	}
	/**
	 * Gets position.
	 * @return the position
	 */
	public final int getPosition() {
		return position;
	}

	/**
	 * Resets the dismissed flag of this list item.
	 */
	public final void dismiss() {
		this.dismissed = false;
	}
	/**
	 * Returns whether this list item has been dismissed.
	 */
	public final boolean isDismissed() {
		return this.dismissed;
	}

	private  String label;
	private Drawable icon;
	private boolean dismissed;
	private int position=-1;
}
