/*
 * Styles a TextView from the default SharedPreferences: text colour, background colour and size,
 * then either an asset font or the serif face, each with a style read from a string.
 */
package best.poems.free.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.widget.TextView;

public final class TextViewStyler {

	public static void applyStyle(TextView view, Context context){
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		view.setTextColor(prefs.getInt(PrefKeys.colorKey,Color.BLACK));
		view.setBackgroundColor(prefs.getInt(PrefKeys.bgColorKey, 0xFFFEFEE4));
		view.setTextSize(prefs.getInt(PrefKeys.textSizeKey, 19));
		
		// The asset font is used only when the int "def" is 1; any other or missing value falls
		// back to serif.
		if(prefs.getInt("def", 0) == 1)
		{
			String font = prefs.getString(PrefKeys.fontKey, "MICROSS.TTF");
			// The style is stored as a string, so a non-numeric value makes parseInt throw.
			int fontStyle = Integer.parseInt(prefs.getString(PrefKeys.styleKey, "2"));
			Typeface tf = Typeface.createFromAsset(context.getAssets(),font);
					
			view.setTypeface(tf, fontStyle);
		}
		else
		{			
			view.setTypeface(Typeface.SERIF, Integer.parseInt(prefs.getString(PrefKeys.styleKey, "2")));
		}
	}
}
