package best.poems.free.Utilities;

/**
 * Listener for popup window dismiss event.
 * 
 */
// custom popup listener
public interface PopupListener {
}
