/*
 * Mutable request bean: maxId carries the highest id already stored, so only newer items come
 * back, as the tests fill it from the stored maximum picture id; the other three fields pass
 * through as set.
 */
package best.poems.free.model;

/**
 * Asks the web service for the poems or pictures after the newest one held.
 */
public final class PictureRequest {

	private String clientId;
	private long maxId;
	private String appVersion;
	private String uuid;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public long getMaxId() {
		return maxId;
	}

	public void setMaxId(long maxId) {
		this.maxId = maxId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
