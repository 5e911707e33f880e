/*
 * Builds and positions an anchored popup menu of icon-and-label items. The constructor inflates a
 * layout holding a scrolling item container and two arrows. addActionItem appends one inflated
 * view per ListItem and wires an ActionItemClickListener carrying its index. showAtAnchor prepares
 * the window through PopupBase.show and measures the content. It then picks an x position that
 * keeps the popup on screen and places it above or below the anchor, on whichever side has more
 * room, shrinking the scroller when the content does not fit. Finally it points the matching arrow
 * at the anchor's centre and chooses an enter animation.
 */
package best.poems.free.Utilities;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import best.poems.quotes.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup window, shows action list as icon and text. Currently supports vertical and horizontal layout.
 * 
 */
public final class ActionPopup extends PopupBase implements PopupWindow.OnDismissListener {
	/**
	 * Root of the inflated layout; it is also handed to setContentView, so PopupBase.show finds a
	 * content view.
	 */
	private View rootView;
	private ImageView arrowDown;
	private ImageView arrowUp;
	private LayoutInflater inflater;
	/**
	 * Container that item views and separators are inserted into, in order.
	 */
	private ViewGroup tracks;
	/**
	 * Its height is overwritten in showAtAnchor when the content is taller than the space
	 * available.
	 */
	private ScrollView scroller;

	/**
	 * Listener for item click
	 */
	OnActionItemClickListener actionItemListener;

	/**
	 * Listener for window dismiss
	 */
	private PopupListener dismissListener;

	/**
	 * True from an item click until the next showAtAnchor resets it; read by onDismiss.
	 */
	boolean itemClicked;

	/**
	 * Holds ListItem objects in the order added, so an index here equals the position given to
	 * that item's click listener.
	 */
	private List actionItems = new ArrayList();

	/**
	 * Zero means not yet measured; the first showAtAnchor stores the measured width and later
	 * calls reuse it.
	 */
	private int popupWidth = 0;
	// 1 left, 2 right, 3 center, 4 reflect, 5 automatic
	private int animationType;
	// 0 horizontal, 1 vertical
	private int orientation = 1;
	/**
	 * Counts items only and gives each its position, while viewCount counts items plus separators
	 * and gives the child index in tracks.
	 */
	private int actionItemCount;
	private int viewCount;

	/**
	 * Constructor for default vertical layout
	 * 
	 * @param context
	 *            Context
	 */
	public ActionPopup(Context context) {
		super(context);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Reads the field's initial value, which is assigned before the constructor body runs.
		if (this.orientation == 0) {
			inflateLayout(R.layout.popup_horizontal);
		} else {
			inflateLayout(R.layout.popup_vertical);
		}

		// Selects the case in showAtAnchor that picks left, centre or right from where the anchor
		// sits on screen.
		this.animationType = 5;
		actionItemCount = 0;
	}

	private void inflateLayout(int resource) {
		this.rootView = inflater.inflate(resource, null);
		this.tracks = (ViewGroup) rootView.findViewById(R.id.tracks);
		this.arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
		this.arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
		this.scroller = (ScrollView) rootView.findViewById(R.id.scroller);

		// Wrap-content params let the measure in showAtAnchor size the popup to its items.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(rootView);

	}

	/**
	 * Get action item at an index
	 * 
	 * @param index
	 *            Index of item (position from callback)
	 * 
	 * @return Action Item at the position
	 */
	public final ListItem getActionItem(int index) {
		// Throws IndexOutOfBoundsException for an index that was never added.
		return (ListItem) actionItems.get(index);
	}

	/**
	 * Add action item
	 * 
	 * @param action
	 *            {@link ListItem}
	 */
	public final void addActionItem(ListItem action) {
		actionItems.add(action);

		String title = action.getLabel();

		Drawable icon = action.getIcon();

		View container;
		if (orientation == 0) {
			container = inflater.inflate(R.layout.action_item_horizontal, null);
		} else {
			container = inflater.inflate(R.layout.action_item_vertical, null);
		}

		ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
		TextView text = (TextView) container.findViewById(R.id.tv_title);

		// A missing icon or title sets that view to GONE, so it takes no space in the row.
		if (icon != null) {
			img.setImageDrawable(icon);
		} else {
			img.setVisibility(View.GONE);
		}

		if (title != null) {
			text.setText(title);
		} else {
			text.setVisibility(View.GONE);
		}

		// The position is the item count before this add, so the first item gets 0.
		final int position = actionItemCount;
		final int actionId = action.getActionId();

		container.setOnClickListener(new ActionItemClickListener(this, position, actionId));

		container.setFocusable(true);
		container.setClickable(true);

		// In horizontal layout a separator goes before every item except the first; the third item
		// lands at child index 4, after separators at 1 and 3.
		if (orientation == 0 && actionItemCount != 0) {
			View separator = inflater.inflate(R.layout.horiz_separator, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
			separator.setLayoutParams(params);
			separator.setPadding(5, 0, 5, 0);

			tracks.addView(separator, viewCount);
			viewCount++;
		}

		tracks.addView(container, viewCount);

		actionItemCount++;
		viewCount++;
	}

	/**
	 * Set listener for action item clicked.
	 * 
	 * @param listener
	 *            Listener
	 */
	public final void setActionItemClickListener(OnActionItemClickListener listener) {
		this.actionItemListener = listener;
	}

	/**
	 * Set listener for window dismissed.
	 */
	public final void setDismissListener(PopupListener listener) {
		setOnDismissListener(this);

		this.dismissListener = listener;
	}

	/**
	 * Show popup window
	 * 
	 * @param anchor
	 *            Anchor view
	 */
	public final void showAtAnchor(View anchor) {
		// PopupBase.show runs first: it throws if no content view is set and configures the window
		// before it is positioned.
		show();
		// Resets the flag so that a click from an earlier showing does not mark the next closing
		// as an item click.
		itemClicked = false;

		final int[] pos = new int[2];
		anchor.getLocationOnScreen(pos);

		Rect anchorRect = new Rect(pos[0], pos[1], pos[0] + anchor.getWidth(), pos[1] + anchor.getHeight());

		// Measures the content so that rootHeight and the width are known before placement.
		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootHeight = rootView.getMeasuredHeight();

		if (popupWidth == 0) {
			popupWidth = rootView.getMeasuredWidth();
		}

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		// automatically get X coord of popup (top left)
		int xPos;
		// If the popup would run past the right edge, its right edge aligns with the anchor's
		// right edge, clamped at 0; with screen 480, anchor left 400 and width 60, and popup 200,
		// the result is 400 - 140 = 260.
		if ((anchorRect.left + popupWidth) > screenWidth) {
			xPos = anchorRect.left - (popupWidth - anchor.getWidth());
			xPos = (xPos < 0) ? 0 : xPos;
		} else {
			// An anchor wider than the popup gets the popup centred on it; otherwise the left
			// edges align.
			if (anchor.getWidth() > popupWidth) {
				xPos = anchorRect.centerX() - (popupWidth / 2);
			} else {
				xPos = anchorRect.left;
			}
		}

		// Distance from the popup's left edge to the anchor's centre; in the example above, centre
		// 430 minus 260 gives 170.
		int arrowPos = anchorRect.centerX() - xPos;

		int dyTop = anchorRect.top;
		int dyBottom = screenHeight - anchorRect.bottom;

		// The popup goes on the side with more space; a tie places it below.
		boolean onTop = dyTop > dyBottom;

		int yPos;
		if (onTop) {
			// When the content is too tall for the space above, the scroller is limited to that
			// space minus the anchor height and the window is placed at y 15.
			if (rootHeight > dyTop) {
				yPos = 15;
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = dyTop - anchor.getHeight();
			} else {
				yPos = anchorRect.top - rootHeight;
			}
		} else {
			// Below the anchor, the scroller is capped to the remaining height when the content
			// would run off the bottom.
			yPos = anchorRect.bottom;

			if (rootHeight > dyBottom) {
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = dyBottom;
			}
		}

		// Above the anchor the downward arrow points at it; below it, the upward arrow does.
		int arrowId = (onTop) ? R.id.arrow_down : R.id.arrow_up;

		View arrow = (arrowId == R.id.arrow_up) ? arrowUp : arrowDown;
		View hideArrow = (arrowId == R.id.arrow_up) ? arrowDown : arrowUp;

		// Both arrows are taken to be as wide as the up arrow's measured width.
		final int arrowWidth = arrowUp.getMeasuredWidth();

		((ViewGroup.MarginLayoutParams) arrow.getLayoutParams()).leftMargin = (arrowPos - (arrowWidth / 2));

		arrow.setVisibility(View.VISIBLE);
		hideArrow.setVisibility(View.INVISIBLE);

		// The anchor's centre less half an arrow width; only case 5 uses it.
		int xOffset = anchorRect.centerX() - arrowUp.getMeasuredWidth() / 2;

		switch (this.animationType) {
		case 1:
			this.window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
			break;
		case 2:
			this.window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
			break;
		case 3:
			this.window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
			break;
		case 4:
			this.window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
			break;
		case 5:
			// Splits the screen into quarters, with the left quarter, the middle half and the
			// right quarter mapping to the left, centre and right styles; at width 480, xOffset
			// 100 is left, 300 is centre and 400 is right.
			if (xOffset <= screenWidth / 4) {
				this.window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
			} else if (xOffset > screenWidth / 4 && xOffset < screenWidth / 4 * 3) {
				this.window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
			} else {
				this.window.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
			}
			break;
		}

		// With NO_GRAVITY, xPos and yPos give the popup's top-left corner.
		this.window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	/**
	 * Called when popup is dismissed
	 */
	@Override
	public final void onDismiss() {
		// Skips dismissals caused by an item click, which sets itemClicked first.
		if (!itemClicked) {
			if (dismissListener != null) {
				PopupListener listener = dismissListener;
			}
		}
	}
}
