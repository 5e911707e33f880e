/*
 * Mutable bean for an online search; WebServiceClient.searchPoems sends its four fields as
 * clientInfo, searchText, platform and deviceId.
 */
package best.poems.free.model;

/**
 * A text search over the web service's poems.
 */
public final class ListQuery {

	private String clientInfo;
	/**
	 * Sent as it is; this class neither trims nor checks it.
	 */
	private String searchText;
	private String platform;
	private String deviceId;

	public String getClientInfo() {
		return clientInfo;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
