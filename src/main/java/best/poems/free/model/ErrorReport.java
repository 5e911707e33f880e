/*
 * Mutable bean for one stored error report; every field has a getter and a setter, and
 * WebServiceClient.syncExceptions sends all nine as one item of its reports list, under the same
 * names.
 */
package best.poems.free.model;

/**
 * An error report kept in the Exceptions table until the web service takes it.
 */
public final class ErrorReport {

	private long exceptionId;
	private String appVersion;
	private String className;
	/**
	 * Kept as a string, so it is sent exactly as stored, with no date formatting in this class.
	 */
	private String creationDate;
	private String debugInfo;
	private String message;
	/**
	 * An int sent unchanged; its values are not interpreted in this class.
	 */
	private int status;
	private String uuid;
	private String country;

	public long getExceptionId() {
		return exceptionId;
	}

	public void setExceptionId(long exceptionId) {
		this.exceptionId = exceptionId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
