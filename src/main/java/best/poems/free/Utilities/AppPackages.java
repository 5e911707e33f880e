/*
 * Holds two messaging apps' package names as mutable public statics.
 */
package best.poems.free.Utilities;

public final class AppPackages {

	public static String whatsAppPackage = "com.whatsapp";
	public static String viberPackage 	 = "com.viber.voip";
	
}
