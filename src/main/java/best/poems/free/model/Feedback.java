/*
 * Mutable bean filled from the feedback form; WebServiceClient.sendFeedback reads each getter into
 * a member of the same name in its POST body.
 */
package best.poems.free.model;

/**
 * A message the user sends from the feedback form.
 */
public final class Feedback {

	private String deviceInfo;
	private String message;
	private String version;
	private String deviceId;
	/**
	 * Stored as given; nothing in this class checks its form.
	 */
	private String email;

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
