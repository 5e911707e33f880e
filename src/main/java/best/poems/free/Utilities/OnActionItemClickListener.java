package best.poems.free.Utilities;

/**
 * Listener for item click
 * 
 */
public  interface OnActionItemClickListener {
	/**
	 * pos is the clicked item's index in the popup, in the order items were added.
	 */
	public abstract void onItemClick(int pos);
}
