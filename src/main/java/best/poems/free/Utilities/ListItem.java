package best.poems.free.Utilities;

import android.graphics.drawable.Drawable;

/**
 * Holds the label, icon and action id of one list entry. sticky starts as false.
 */
public final class ListItem {

	public ListItem() {
		// Defaults to action id -1 with no label and no icon.
		this(-1,null, null);
	}

	public ListItem(int actionId,String label, Drawable icon) {
		this.label = label;
		this.icon = icon;
		this.actionId = actionId;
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
	 * Gets the action id.
	 * @return the action id
	 */
	public final int getActionId() {
		return actionId;
	}

	/**
	 * Clears the sticky flag: a click on this item dismisses the popup.
	 */
	public final void dismiss() {
		this.sticky = false;
	}
	/**
	 * Returns whether the popup stays open when this item is clicked.
	 */
	public final boolean isSticky() {
		return this.sticky;
	}

	private  String label;
	private Drawable icon;
	private boolean sticky;
	private int actionId=-1;
}
