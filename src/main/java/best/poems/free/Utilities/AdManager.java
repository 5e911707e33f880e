/*
 * Tracks one screen's ads: loadBanner creates an AdView inside the given layout and remembers it
 * for getAdView, and loadInterstitial records the requesting activity's class name. Each instance
 * keeps its own state, so callers must reuse the same manager to read back the banner.
 */
package best.poems.free.Utilities;

import android.app.Activity;
import android.widget.LinearLayout;

import adnetwork.AdView;

/**
 * The ads of a screen: a banner added to the screen's ad layout, and the interstitial. The banner
 * is the placeholder AdView and the interstitial shows nothing, it is only recorded.
 */
public final class AdManager {

	AdView adView = null;
	// The class name of the last activity that asked for an interstitial.
	String interstitialActivity = null;

	public AdManager() {
	}

	/**
	 * Adds a banner to the layout. getAdView returns it once it is added.
	 */
	public void loadBanner(LinearLayout layout, Activity activity) {
		try {
			AdView banner = new AdView(activity);
			layout.addView(banner);
			// Set only after addView succeeds, so a failed add leaves the previous banner, or
			// null, in place.
			adView = banner;
		} catch (Exception e) {
			AppUtils.logError("AdManager - loadBanner\n" + e.getLocalizedMessage(), activity, e, "AdManager");
		}
	}

	/**
	 * Asks for an interstitial for the activity. Nothing is shown.
	 */
	public void loadInterstitial(Activity activity) {
		try {
			interstitialActivity = activity.getClass().getName();
		} catch (Exception e) {
			AppUtils.logError("AdManager - loadInterstitial\n" + e.getLocalizedMessage(), activity, e, "AdManager");
		}
	}

	/**
	 * The banner, or null when none was added.
	 */
	public AdView getAdView() {
		return adView;
	}

}
