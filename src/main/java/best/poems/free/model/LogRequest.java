/*
 * Mutable bean sent by WebServiceClient.getNotification, which copies all ten fields into its POST
 * body under the same names. A caller can reuse one instance: initialize resets everything but
 * clientId, and the setters then fill in the current values before the next send.
 */
package best.poems.free.model;

/**
 * What the app tells the web service when it asks for notifications.
 */
public final class LogRequest {

	private String clientId;
	private String appVersion;
	private String device;
	private String country;
	private String osVersion;
	private String sdkVersion;
	private String dateTime;
	private String uuid;
	/**
	 * requestCode and notificationId are numbers in the body; both start at 0, and initialize sets
	 * them back to 0.
	 */
	private int requestCode;
	private long notificationId;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public long getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(long notificationId) {
		this.notificationId = notificationId;
	}

	/**
	 * Empties every field but the client id, so that the request carries only what is set after it.
	 */
	public void initialize() {
		// The chained assignment gives all seven strings the same empty literal; clientId is left
		// out, so it survives the reset.
		appVersion = device = country = osVersion = sdkVersion = dateTime = uuid = "";
		requestCode = 0;
		notificationId = 0;
	}
}
