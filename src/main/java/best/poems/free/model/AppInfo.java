/*
 * Plain holder of one app's title, icon name and package name, all public and set by the
 * constructor.
 */
package best.poems.free.model;

/**
 * Another app shown on the more-apps screen.
 */
public final class AppInfo {

	public String title;
	public String iconName;
	public String packageName;

	public AppInfo(String title, String iconName, String packageName) {
		this.title = title;
		this.iconName = iconName;
		this.packageName = packageName;
	}
}
