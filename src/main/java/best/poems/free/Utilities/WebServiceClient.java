/*
 * Turns model objects into JSON bodies, sends them through the shared call method and builds model
 * objects from the answers. Every public method follows one pattern: fill a map, wrap it in a
 * JSONObject, call a path, read named members, and wrap any IOException or JSONException in an
 * IllegalStateException naming the method. The poem and picture syncs share one body builder,
 * newerThan, and every nullable string member is read through text. The client holds no state, so
 * one instance can serve any number of calls.
 */
package best.poems.free.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import best.poems.free.model.PicturePoem;
import best.poems.free.model.ErrorReport;
import best.poems.free.model.Feedback;
import best.poems.free.model.ListQuery;
import best.poems.free.model.LogRequest;
import best.poems.free.model.ServerNotification;
import best.poems.free.model.Poem;
import best.poems.free.model.TopRatedPoem;
import best.poems.free.model.PictureRequest;

/**
 * The app's client of its web service: JSON over HTTP at AppConfig.webServiceUrl. Requests are
 * POSTs of a JSON object (the top rated list is a GET); every answer is a JSON object. A JSON null
 * where a list or notification is expected gives a null result. No method throws a checked
 * exception: an I/O or JSON failure is an IllegalStateException holding the cause, which
 * StoreDelegate passes on to its callers.
 */
public final class WebServiceClient {

	/**
	 * Milliseconds, used as both the connect and the read timeout, so a slow server can hold a
	 * call for about 30 s while connecting and again for each stalled read.
	 */
	private static final int TIMEOUT = 30000;

	public WebServiceClient() {
	}

	/**
	 * POST /vote {deviceId, poemId} -> {"status": 1 accepted, 2 duplicate, 0 failed}.
	 */
	public int ratePoem(String deviceId, long poemId) {
		try {
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("deviceId", deviceId);
			// poemId is boxed to a Long in the map and sent as a JSON number.
			body.put("poemId", poemId);
			// A missing or non-numeric status member is a JSONException, so the caller sees an
			// IllegalStateException rather than 0.
			return call("/vote", new JSONObject(body)).getInt("status");
		} catch (IOException | JSONException e) {
			// The message names the method, so a log shows which call failed, and the original
			// exception stays attached as the cause.
			throw new IllegalStateException("WebServiceClient - ratePoem", e);
		}
	}

	/**
	 * POST /notifications with the request's fields -> {"notification": null or {id, note, link,
	 * iconLink}}.
	 */
	public ServerNotification getNotification(LogRequest request) {
		try {
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("clientId", request.getClientId());
			body.put("appVersion", request.getAppVersion());
			body.put("device", request.getDevice());
			body.put("country", request.getCountry());
			body.put("osVersion", request.getOsVersion());
			body.put("sdkVersion", request.getSdkVersion());
			body.put("dateTime", request.getDateTime());
			body.put("uuid", request.getUuid());
			body.put("requestCode", request.getRequestCode());
			body.put("notificationId", request.getNotificationId());
			JSONObject answer = call("/notifications", new JSONObject(body));
			// isNull is true for a missing member as well as for JSON null, so an answer without a
			// notification member also gives null.
			if (answer.isNull("notification")) {
				return null;
			}
			JSONObject note = answer.getJSONObject("notification");
			// id must be a number, while the three texts may be JSON null and then come back as
			// null strings.
			return new ServerNotification(note.getLong("id"), text(note, "note"), text(note, "link"),
					text(note, "iconLink"));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - getNotification", e);
		}
	}

	/**
	 * POST /feedback {deviceInfo, message, version, deviceId, email} -> {"ok": bool}.
	 */
	public boolean sendFeedback(Feedback feedback) {
		try {
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("deviceInfo", feedback.getDeviceInfo());
			body.put("message", feedback.getMessage());
			body.put("version", feedback.getVersion());
			body.put("deviceId", feedback.getDeviceId());
			body.put("email", feedback.getEmail());
			return call("/feedback", new JSONObject(body)).getBoolean("ok");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - sendFeedback", e);
		}
	}

	/**
	 * POST /userlog {uuid, country, osVersion, sdkVersion, device, dateTime, appVersion} ->
	 * {"ok": bool}.
	 */
	public boolean sendUserInfo(String uuid, String country, String osVersion, String sdkVersion,
			String device, String dateTime, String appVersion) {
		try {
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("uuid", uuid);
			body.put("country", country);
			body.put("osVersion", osVersion);
			body.put("sdkVersion", sdkVersion);
			body.put("device", device);
			body.put("dateTime", dateTime);
			body.put("appVersion", appVersion);
			return call("/userlog", new JSONObject(body)).getBoolean("ok");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - sendUserInfo", e);
		}
	}

	/**
	 * POST /exceptions {"reports": [{exceptionId, appVersion, className, creationDate, debugInfo,
	 * message, status, uuid, country}]} -> {"ok": bool}.
	 */
	public boolean syncExceptions(ErrorReport[] reports) {
		try {
			JSONArray list = new JSONArray();
			// A null array still sends a request, with an empty reports list: {"reports": []}.
			if (reports != null) {
				for (ErrorReport report : reports) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					item.put("exceptionId", report.getExceptionId());
					item.put("appVersion", report.getAppVersion());
					item.put("className", report.getClassName());
					item.put("creationDate", report.getCreationDate());
					item.put("debugInfo", report.getDebugInfo());
					item.put("message", report.getMessage());
					item.put("status", report.getStatus());
					item.put("uuid", report.getUuid());
					item.put("country", report.getCountry());
					list.put(new JSONObject(item));
				}
			}
			JSONObject body = new JSONObject();
			body.put("reports", list);
			return call("/exceptions", body).getBoolean("ok");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - syncExceptions", e);
		}
	}

	/**
	 * POST /search {clientInfo, searchText, platform, deviceId} -> {"poems": null or [{id, text,
	 * poet}]}.
	 */
	public Poem[] searchPoems(ListQuery query) {
		try {
			Map<String, Object> body = new LinkedHashMap<String, Object>();
			body.put("clientInfo", query.getClientInfo());
			body.put("searchText", query.getSearchText());
			body.put("platform", query.getPlatform());
			body.put("deviceId", query.getDeviceId());
			JSONObject answer = call("/search", new JSONObject(body));
			// A missing poems member also counts as no result, since isNull covers both cases.
			if (answer.isNull("poems")) {
				return null;
			}
			JSONArray list = answer.getJSONArray("poems");
			// The array is sized from the answer, so an empty list gives a zero-length array, not
			// null.
			Poem[] poems = new Poem[list.length()];
			for (int i = 0; i < poems.length; i++) {
				JSONObject item = list.getJSONObject(i);
				// Search results fill only id, text and poet; the other Poem fields keep whatever
				// a new Poem starts with.
				Poem poem = new Poem();
				poem.setId(item.getLong("id"));
				poem.setText(text(item, "text"));
				poem.setPoet(text(item, "poet"));
				poems[i] = poem;
			}
			return poems;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - searchPoems", e);
		}
	}

	/**
	 * POST /poems {clientId, maxId, appVersion, uuid} -> {"poems": null or [{id, text, poetId,
	 * catId, shared, favorite, language, senderName, length, inactive, new}]}: the poems after
	 * maxId.
	 */
	public Poem[] getNewPoems(PictureRequest request) {
		try {
			// The body comes from newerThan, the same one getNewPictures sends, so both syncs ask
			// with the request's maxId.
			JSONObject answer = call("/poems", newerThan(request));
			if (answer.isNull("poems")) {
				return null;
			}
			JSONArray list = answer.getJSONArray("poems");
			Poem[] poems = new Poem[list.length()];
			for (int i = 0; i < poems.length; i++) {
				JSONObject item = list.getJSONObject(i);
				Poem poem = new Poem();
				poem.setId(item.getLong("id"));
				poem.setText(text(item, "text"));
				// The numeric and boolean members must be present and convertible; one bad item
				// fails the whole list with a JSONException.
				poem.setPoetId(item.getLong("poetId"));
				poem.setCatId(item.getLong("catId"));
				poem.setShared(item.getBoolean("shared"));
				poem.setFavorite(item.getBoolean("favorite"));
				poem.setLanguage(item.getInt("language"));
				poem.setSenderName(text(item, "senderName"));
				poem.setLength(item.getInt("length"));
				poem.setInactive(item.getBoolean("inactive"));
				poem.setNew(item.getBoolean("new"));
				poems[i] = poem;
			}
			return poems;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - getNewPoems", e);
		}
	}

	/**
	 * GET /toprated?category=... -> {"poems": null or [{id, text, votes, poet}]}.
	 */
	public TopRatedPoem[] getTopRatedPoems(String category) {
		try {
			// A null category is sent as empty, and URLEncoder turns spaces into plus signs: "Love
			// Poems" becomes category=Love+Poems.
			String path = "/toprated?category="
					+ URLEncoder.encode(category == null ? "" : category, "UTF-8");
			// A null body makes call send a GET, the only one in this class.
			JSONObject answer = call(path, null);
			if (answer.isNull("poems")) {
				return null;
			}
			JSONArray list = answer.getJSONArray("poems");
			TopRatedPoem[] poems = new TopRatedPoem[list.length()];
			for (int i = 0; i < poems.length; i++) {
				JSONObject item = list.getJSONObject(i);
				// The constructor takes id, text, votes and poet in that order.
				poems[i] = new TopRatedPoem(item.getLong("id"), text(item, "text"), item.getInt("votes"),
						text(item, "poet"));
			}
			return poems;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - getTopRatedPoems", e);
		}
	}

	/**
	 * POST /pictures {clientId, maxId, appVersion, uuid} -> {"pictures": null or [{picId,
	 * pictureCategoryId, link, inactive}]}: the pictures after maxId.
	 */
	public PicturePoem[] getNewPictures(PictureRequest request) {
		try {
			JSONObject answer = call("/pictures", newerThan(request));
			if (answer.isNull("pictures")) {
				return null;
			}
			JSONArray list = answer.getJSONArray("pictures");
			PicturePoem[] pictures = new PicturePoem[list.length()];
			for (int i = 0; i < pictures.length; i++) {
				JSONObject item = list.getJSONObject(i);
				// PicturePoem's constructor takes the link before the category id, unlike the
				// order of the answer's members.
				pictures[i] = new PicturePoem(item.getLong("picId"), text(item, "link"),
						item.getLong("pictureCategoryId"));
				// inactive is set separately because the constructor does not take it.
				pictures[i].setInactive(item.getBoolean("inactive"));
			}
			return pictures;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("WebServiceClient - getNewPictures", e);
		}
	}

	// The body of the poems and pictures requests.
	private static JSONObject newerThan(PictureRequest request) {
		// Used by both getNewPoems and getNewPictures, so a field added here goes to both paths.
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("clientId", request.getClientId());
		body.put("maxId", request.getMaxId());
		body.put("appVersion", request.getAppVersion());
		body.put("uuid", request.getUuid());
		return new JSONObject(body);
	}

	// A string member that may be JSON null; a missing member is a JSONException.
	private static String text(JSONObject item, String name) throws JSONException {
		// get throws for a missing name, and the NULL check turns JSON null into a Java null
		// before getString reads a present value.
		return item.get(name) == JSONObject.NULL ? null : item.getString(name);
	}

	/**
	 * Sends the body as a POST (a GET when it is null) to the path under the base address and
	 * returns the answer's JSON object. An HTTP error status is an IOException.
	 */
	private static JSONObject call(String path, JSONObject body) throws IOException, JSONException {
		// The path is appended to the base address as it is, so it must start with a slash and
		// carry any query string already encoded.
		HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.webServiceUrl + path)
				.openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestProperty("Accept", "application/json");
			if (body != null) {
				// The body is turned into bytes first, so its exact length is known before the
				// connection is set up.
				byte[] bytes = body.toString().getBytes("UTF-8");
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				// Fixed-length mode must be set before getOutputStream connects; it sends a
				// Content-Length of bytes.length instead of buffering the body.
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					// Closing the output in finally ends the request body even when write fails.
					out.close();
				}
			} else {
				connection.setRequestMethod("GET");
			}
			// getResponseCode sends the request if needed and waits for the status line; a network
			// failure or timeout surfaces here as an IOException.
			int status = connection.getResponseCode();
			// Only 2xx passes: 200 and 204 go on, while 304 or 404 throw. A 204 with an empty body
			// then fails in the JSONObject constructor with a JSONException.
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + path);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			try {
				// The whole answer is buffered in memory before parsing, so its size is bounded
				// only by available memory.
				StreamUtils.copy(in, answer);
			} finally {
				in.close();
			}
			// Decoded as UTF-8 whatever charset the server names.
			return new JSONObject(answer.toString("UTF-8"));
		} finally {
			// Runs on every path, including exceptions thrown while writing, checking the status
			// or parsing.
			connection.disconnect();
		}
	}
}
