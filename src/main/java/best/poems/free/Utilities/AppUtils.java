package best.poems.free.Utilities;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import best.poems.free.database.CategoryDbHelper;
import best.poems.free.model.ErrorReport;

/**
 * Helpers every screen and service shares: error reports, poem text and messages.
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
			if (ex != null) {
				ex.printStackTrace(new PrintWriter(trace));
			}
			report.setDebugInfo(trace.toString());
			report.setAppVersion(AppConfig.appVersion);
			report.setUuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
			report.setCountry(Locale.getDefault().getDisplayCountry());
			new CategoryDbHelper(context).insertException(report);
		} catch (Exception e) {
			Log.e("AppUtils", "logError", e);
		}
	}

	public static void logException(String message, Context context, Exception ex, String tag) {
		logError(message, context, ex, tag);
	}

	/**
	 * The form a poem's text is stored in: one line, its line breaks kept as <br>.
	 */
	public static String prepareForStorage(String text) {
		if (text == null) {
			return "";
		}
		return text.trim().replace("\r\n", "\n").replace("\n", "<br>");
	}

	/**
	 * The stored text of a poem as it is shown: the reverse of prepareForStorage.
	 */
	public static String formatText(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("<br>", "\n");
	}
}
