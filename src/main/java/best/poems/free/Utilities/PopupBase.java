/*
 * Wraps a PopupWindow with the setup a popup needs before display. The constructor creates the
 * window and installs DismissTouchListener as its touch interceptor. Subclasses set a content view
 * and then call show to apply the background, sizing and touch settings before they position the
 * window themselves.
 */
package best.poems.free.Utilities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window base
 * 
 */
public class PopupBase {

    protected Context context;
    protected PopupWindow window;
    protected View contentView;
    /**
     * Null means show installs an empty BitmapDrawable instead.
     */
    protected Drawable background = null;
    protected WindowManager windowManager;

    /**
     * Constructor.
     * 
     * @param context
     *            Context
     */
    public PopupBase(Context context) {
        this.context = context;
        window = new PopupWindow(context);

        window.setTouchInterceptor(new DismissTouchListener(this));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Prepares the popup window before it is shown.
     * 
     */
    protected final void show() {
        // Requires an earlier setContentView; otherwise show throws IllegalStateException.
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        // A background drawable is set in both branches, an empty one when none was given.
        if (background == null) {
            window.setBackgroundDrawable(new BitmapDrawable());
        } else {
            window.setBackgroundDrawable(background);
        }

        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setFocusable(true);
        // Outside touches then reach the interceptor as ACTION_OUTSIDE, which DismissTouchListener
        // uses to close the window.
        window.setOutsideTouchable(true);

        window.setContentView(contentView);
    }

    /**
     * Set content view.
     * 
     * @param contentView
     *            Content view.
     */
    public final void setContentView(View contentView) {
        this.contentView = contentView;
        window.setContentView(contentView);
    }

    /**
     * Set listener on window dismissed.
     * 
     * @param listener
     */
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    /**
     * Dismiss the popup window.
     */
    public final void dismiss() {
        window.dismiss();
    }

    protected void onDismiss() {

    }

}
