/*
 * Stands in for the app's own web service (the server behind WebServiceClient), which cannot be
 * had here. A small HTTP server on 127.0.0.1 (a free port) that speaks WebServiceClient's JSON
 * protocol under <url> = http://127.0.0.1:<port>/poems: POST /vote, /notifications, /feedback,
 * /userlog, /exceptions, /search, /poems, /pictures, GET /toprated and GET /images/<name>.
 * Its poems, pictures and notifications come from poems.json beside this file; picture and icon
 * links point at its own /images, whose bytes are the small PNG files in images/. It counts
 * votes per device and poem and keeps feedback, user logs and error reports in memory.
 * Started by the start command (StartApp) and the tests: PoemsServer.start(), then
 * AppConfig.webServiceUrl = server.url.
 */
package poemsserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class PoemsServer {

	// The data folder, relative to the project directory the build runs in.
	static final File DATA = new File("stubs/server/poemsserver");

	public final String url;
	// What the app sent: the request bodies, in arrival order.
	public final List<JSONObject> feedback = new ArrayList<JSONObject>();
	public final List<JSONObject> userLogs = new ArrayList<JSONObject>();
	public final List<JSONObject> errorReports = new ArrayList<JSONObject>();

	private final HttpServer http;
	private final List<JSONObject> poems = new ArrayList<JSONObject>();
	private final List<JSONObject> pictures = new ArrayList<JSONObject>();
	private final List<JSONObject> notifications = new ArrayList<JSONObject>();
	// Votes per poem id, and the "device/poem" pairs already counted.
	private final Map<Long, Integer> votes = new HashMap<Long, Integer>();
	private final Set<String> voted = new HashSet<String>();

	private PoemsServer() throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(DATA, "poems.json").toPath()),
				StandardCharsets.UTF_8));
		add(poems, data.getJSONArray("poems"));
		add(pictures, data.getJSONArray("pictures"));
		add(notifications, data.getJSONArray("notifications"));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		url = "http://127.0.0.1:" + http.getAddress().getPort() + "/poems";
		http.createContext("/poems/", this::handle);
		http.start();
	}

	public static PoemsServer start() throws IOException, JSONException {
		return new PoemsServer();
	}

	public void stop() {
		http.stop(0);
	}

	private static void add(List<JSONObject> to, JSONArray from) throws JSONException {
		for (int i = 0; i < from.length(); i++) {
			to.add(from.getJSONObject(i));
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring("/poems".length());
			if (path.startsWith("/images/")) {
				File image = new File(new File(DATA, "images"), new File(path).getName());
				if (image.isFile()) {
					send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
				} else {
					send(exchange, 404, "text/plain", new byte[0]);
				}
				return;
			}
			JSONObject body = "POST".equals(exchange.getRequestMethod()) ? new JSONObject(read(exchange.getRequestBody())) : null;
			JSONObject answer = new JSONObject();
			switch (path) {
			case "/vote":
				answer.put("status", vote(body.optString("deviceId"), body.getLong("poemId")));
				break;
			case "/notifications":
				List<JSONObject> newer = after(notifications, "id", body.getLong("notificationId"));
				answer.put("notification", newer == null ? JSONObject.NULL : notification(newer.get(0)));
				break;
			case "/feedback":
				feedback.add(body);
				answer.put("ok", true);
				break;
			case "/userlog":
				userLogs.add(body);
				answer.put("ok", true);
				break;
			case "/exceptions":
				add(errorReports, body.getJSONArray("reports"));
				answer.put("ok", true);
				break;
			case "/search":
				answer.put("poems", search(body.optString("searchText").trim().toLowerCase(Locale.ROOT)));
				break;
			case "/poems":
				answer.put("poems", listAfter(poems, "id", body.getLong("maxId"), PoemsServer::poem));
				break;
			case "/toprated":
				answer.put("poems", topRated());
				break;
			case "/pictures":
				answer.put("pictures", listAfter(pictures, "picId", body.getLong("maxId"), this::picture));
				break;
			default:
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	// 1 accepted, 2 this device already voted for the poem, 0 no such poem.
	private int vote(String deviceId, long poemId) {
		boolean known = false;
		for (JSONObject item : poems) {
			known |= item.optLong("id") == poemId;
		}
		if (!known) {
			return 0;
		}
		if (!voted.add(deviceId + "/" + poemId)) {
			return 2;
		}
		votes.put(poemId, votes(poemId) + 1);
		return 1;
	}

	private int votes(long poemId) {
		Integer count = votes.get(poemId);
		return count == null ? 0 : count;
	}

	// The items whose key is above the id, in id order; null when there are none.
	private static List<JSONObject> after(List<JSONObject> items, String key, long id) {
		List<JSONObject> newer = new ArrayList<JSONObject>();
		for (JSONObject item : items) {
			if (item.optLong(key) > id) {
				newer.add(item);
			}
		}
		newer.sort((a, b) -> Long.compare(a.optLong(key), b.optLong(key)));
		return newer.isEmpty() ? null : newer;
	}

	private JSONObject notification(JSONObject item) throws JSONException {
		JSONObject note = new JSONObject();
		note.put("id", item.getLong("id"));
		note.put("note", item.getString("note"));
		note.put("link", item.getString("link"));
		// "..." tells the app there is no icon.
		note.put("iconLink", item.isNull("icon") ? "..." : url + "/images/" + item.getString("icon"));
		return note;
	}

	// The items after the id in the form the app reads, or JSON null when there are none.
	private static Object listAfter(List<JSONObject> items, String key, long id, Form form) throws JSONException {
		List<JSONObject> newer = after(items, key, id);
		if (newer == null) {
			return JSONObject.NULL;
		}
		JSONArray list = new JSONArray();
		for (JSONObject item : newer) {
			list.put(form.of(item));
		}
		return list;
	}

	private interface Form {
		JSONObject of(JSONObject item) throws JSONException;
	}

	private static JSONObject poem(JSONObject item) throws JSONException {
		return new JSONObject().put("id", item.getLong("id")).put("text", item.getString("text"))
				.put("poetId", item.getLong("poetId")).put("catId", item.getLong("catId")).put("shared", false)
				.put("favorite", false).put("language", 1000).put("senderName", item.getString("poet"))
				.put("length", item.getString("text").length()).put("inactive", false).put("new", true);
	}

	private JSONObject picture(JSONObject item) throws JSONException {
		return new JSONObject().put("picId", item.getLong("picId"))
				.put("pictureCategoryId", item.getLong("pictureCategoryId"))
				.put("link", url + "/images/" + item.getString("image")).put("inactive", false);
	}

	// The poems whose text or poet holds the text; null when none does.
	private Object search(String text) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject item : poems) {
			if (text.length() > 0 && (item.getString("text") + "\n" + item.getString("poet")).toLowerCase(Locale.ROOT).contains(text)) {
				list.put(shortPoem(item));
			}
		}
		return list.length() == 0 ? JSONObject.NULL : list;
	}

	// Every poem, the most voted first (ties in id order).
	private JSONArray topRated() throws JSONException {
		List<JSONObject> ranked = new ArrayList<JSONObject>(poems);
		ranked.sort((a, b) -> votes(b.optLong("id")) != votes(a.optLong("id"))
				? votes(b.optLong("id")) - votes(a.optLong("id")) : Long.compare(a.optLong("id"), b.optLong("id")));
		JSONArray list = new JSONArray();
		for (JSONObject item : ranked) {
			list.put(shortPoem(item).put("votes", votes(item.getLong("id"))));
		}
		return list;
	}

	private static JSONObject shortPoem(JSONObject item) throws JSONException {
		return new JSONObject().put("id", item.getLong("id")).put("text", item.getString("text"))
				.put("poet", item.getString("poet"));
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return bytes.toString("UTF-8");
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
