/*
 * The click handler that ActionPopup.addActionItem attaches to each item view. It carries that
 * item's index back to the popup's shared listener and item list. It also sets a flag that the
 * popup reads when it closes.
 */
package best.poems.free.Utilities;

import android.view.View;

/**
 * Handles a click on one popup item. It notifies the popup's listener, if any, then dismisses the
 * popup unless the item's isSticky() returns true.
 */
final class ActionItemClickListener implements View.OnClickListener {
                    
                                   /**
                                    * Held so the click can read the popup's package-private
                                    * listener and item list and set its itemClicked flag.
                                    */
                                   final ActionPopup popup;
                      private final int position;
                     private final int actionId;
                     
                                                      ActionItemClickListener (ActionPopup popup,   int position, int actionId) {
                                                                this.popup = popup;
                                                                                this.position = position;
                                                                                                this.actionId = actionId;
                                                                                                }
                                                      
                    @Override
                                                       public final void onClick(View view) {
                                                     
                                        if (popup.actionItemListener != null) {
                                        	popup.actionItemListener.onItemClick( position); 
                                        }

                                        // Looks the item up again by position, so the position
                                        // must still be a valid index into the popup's list; items
                                        // are only ever appended, so the index given at add time
                                        // stays valid.
                                        if (!popup.getActionItem(position).isSticky()) {
                                                // Set before dismiss so that ActionPopup.onDismiss,
                                                // reached through the window's dismiss listener when
                                                // one is registered, can tell this closing apart
                                                // from a touch outside the popup.
                                                popup.itemClicked = true;
                                                popup.dismiss();
                                        }
                                }

}
