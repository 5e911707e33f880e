/*
 * Provides static helpers shared by screens and services. logError is the common failure path: it
 * writes to logcat and stores an ErrorReport through CategoryDbHelper. Most helpers here route
 * their own exceptions through it and return a fallback value instead of throwing.
 * prepareForStorage and formatText convert poem text to and from its single-line stored form, the
 * network checks read the active connection, and the client and device strings identify the app
 * and phone to the web service.
 */
package best.poems.free.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.ErrorReport;

import com.google.analytics.tracking.android.p;

/**
 * Helpers every screen and service shares: error reports, poem text, messages, the network
 * check, the client and device names sent to the web service, analytics and the ad hook.
 */
public final class AppUtils {

	/**
	 * Logs the error and keeps it as a pending error report, which the next sync sends to the
	 * web service. Never throws.
	 */
	public static void logError(String message, Context context, Exception ex, String tag) {
		try {
			Log.e(tag, message, ex);
			ErrorReport report = new ErrorReport();
			report.setClassName(tag);
			report.setMessage(message);
			StringWriter trace = new StringWriter();
			// A null exception still produces a report, with an empty trace.
			if (ex != null) {
				ex.printStackTrace(new PrintWriter(trace));
			}
			report.setDebugInfo(trace.toString());
			report.setAppVersion(AppConfig.appVersion);
			// A null context throws here and ends in the outer catch, so the report is lost but
			// nothing propagates.
			report.setUuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
			report.setCountry(Locale.getDefault().getDisplayCountry());
			new CategoryDbHelper(context).insertException(report);
		} catch (Exception e) {
			// Logs only, without calling logError again, so a failing database cannot cause
			// endless recursion.
			Log.e("AppUtils", "logError", e);
		}
	}

	/**
	 * The form a poem's text is stored in: one line, its line breaks kept as <br>.
	 */
	public static String prepareForStorage(String text) {
		if (text == null) {
			return "";
		}
		// Trims, then folds CRLF to LF before each LF becomes <br>; for example " a\r\nb " becomes
		// "a<br>b". A lone CR is left as it is.
		return text.trim().replace("\r\n", "\n").replace("\n", "<br>");
	}

	/**
	 * The stored text of a poem as it is shown: the reverse of prepareForStorage.
	 */
	public static String formatText(String text) {
		if (text == null) {
			return "";
		}
		// Not an exact inverse: trimming and CRLF folding are lost, and a literal <br> typed by
		// the user also becomes a line break.
		return text.replace("<br>", "\n");
	}

	/**
	 * Sends the text to one app, e.g. WhatsApp or Viber, as a plain text share.
	 */
	public static void sendTextToApp(Activity activity, String text, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// setPackage limits the share to that one app; if the app is absent, startActivity throws,
		// and the callers catch it.
		intent.setPackage(packageName);
		activity.startActivity(intent);
	}

	/**
	 * Shows the message as a long Toast. Callers pass application contexts, so it is never a
	 * Dialog.
	 */
	public static void showMessage(Context context, String message) {
		try {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// When showing the toast fails, the error goes to logError and the user sees nothing.
			logError("AppUtils - showMessage\n" + e.getLocalizedMessage(), context, e, "AppUtils");
		}
	}

	/**
	 * True when the active network is connected, whatever its type.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// With no active network the info is null, which counts as offline.
			return info != null && info.isConnected();
		} catch (Exception e) {
			logError("AppUtils - isNetworkAvailable\n" + e.getLocalizedMessage(), context, e, "AppUtils");
			return false;
		}
	}

	/**
	 * True when the active network is a connected Wi-Fi network, the one the services may use
	 * when updates are limited to Wi-Fi.
	 */
	public static boolean isPreferredNetworkAvailable(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// Mobile data or any other non-Wi-Fi type returns false even when connected.
			return info != null && info.isConnected()
					&& info.getType() == ConnectivityManager.TYPE_WIFI;
		} catch (Exception e) {
			logError("AppUtils - isPreferredNetworkAvailable\n" + e.getLocalizedMessage(), context, e, "AppUtils");
			return false;
		}
	}

	/**
	 * The name the web service knows this app by: its package name.
	 */
	public static String getClientId(Context context) {
		try {
			return context.getPackageName();
		} catch (Exception e) {
			logError("AppUtils - getClientId\n" + e.getLocalizedMessage(), context, e, "AppUtils");
			// Falls back to the package name fixed in AppConfig.
			return AppConfig.packageName;
		}
	}

	/**
	 * The client id followed by the app version, e.g. "best.poems.quotes.free Android 2.0.1 - 5".
	 */
	public static String getClientInfo(Context context) {
		// Never throws by itself, because getClientId handles its own errors.
		return getClientId(context) + " " + AppConfig.appVersion;
	}

	/**
	 * The device in one line: maker, model, Android release and SDK level.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
					+ " (SDK " + Build.VERSION.SDK_INT + ")";
		} catch (Exception e) {
			logError("AppUtils - getDeviceInfo\n" + e.getLocalizedMessage(), context, e, "AppUtils");
			// Returns a single space rather than null, so callers can concatenate it safely.
			return " ";
		}
	}

	/**
	 * Reports the activity's start to the analytics tracker; onStop reports the stop with
	 * p.a(context).a().
	 */
	public static void startTracking(Context context, Activity activity) {
		try {
			p.a(context).b(activity);
		} catch (Exception e) {
			logError("AppUtils - startTracking\n" + e.getLocalizedMessage(), context, e, "AppUtils");
		}
	}

	/**
	 * Registers the app with the analytics tracker at start-up.
	 */
	public static void registerActivity(Context context, Activity activity) {
		try {
			p.a(context);
		} catch (Exception e) {
			logError("AppUtils - registerActivity\n" + e.getLocalizedMessage(), context, e, "AppUtils");
		}
	}

	/**
	 * Runs after a screen's list is bound: asks for the interstitial ad.
	 */
	public static void onListLoaded(Context context, Activity activity) {
		try {
			// Uses a new AdManager each time, so the recorded class name is not kept after this
			// call.
			new AdManager().loadInterstitial(activity);
		} catch (Exception e) {
			logError("AppUtils - onListLoaded\n" + e.getLocalizedMessage(), context, e, "AppUtils");
		}
	}

}
