/*
 * Stand-in for the Twitter API (api.twitter.com), which cannot be reached here. It answers on
 * 127.0.0.1 the calls twitter4j 4.0.7 makes for this app: the OAuth 1.0a request token, the
 * authorize page, the access token, statuses/update.json and statuses/update_with_media.json.
 * The authorize page approves the sign-in at once: it redirects to the app's callback address
 * with a verifier (following that redirect is the WebView's, the host's, part). Posting needs an
 * access token this server issued (signatures are not checked); posted statuses are kept in
 * statuses, and a text posted before is refused as a duplicate (403, code 187), as Twitter does.
 * start() starts it once and points twitter4j at it through its system properties.
 */
package twitterstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TwitterApiServer {

	/** A posted status: its text and the size of its picture (0 for none). */
	public static final class Status {
		public final String text;
		public final int mediaBytes;

		Status(String text, int mediaBytes) {
			this.text = text;
			this.mediaBytes = mediaBytes;
		}
	}

	/** The posted statuses, oldest first. */
	public static final List<Status> statuses = Collections.synchronizedList(new ArrayList<Status>());

	private static TwitterApiServer running;

	private final HttpServer server;
	// request token -> its callback address; request token -> the verifier its approval gave
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final Map<String, String> verifiers = new HashMap<String, String>();
	private final Set<String> accessTokens = new HashSet<String>();
	private int lastId = 0;

	private TwitterApiServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server once and sets twitter4j's addresses to it; answers its base address. */
	public static synchronized String start() throws IOException {
		if (running == null) {
			running = new TwitterApiServer();
		}
		String base = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
		System.setProperty("twitter4j.restBaseURL", base + "1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
		System.setProperty("twitter4j.oauth.authenticationURL", base + "oauth/authenticate");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
		return base;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		Map<String, String> params = oauthParams(exchange.getRequestHeaders().getFirst("Authorization"));
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			params.putAll(multipart(body, type.substring(type.indexOf("boundary=") + 9)));
		} else {
			params.putAll(form(new String(body, StandardCharsets.UTF_8)));
		}
		params.putAll(form(exchange.getRequestURI().getRawQuery()));
		String token = params.get("oauth_token");
		int n = ++lastId;
		if (path.equals("/oauth/request_token") && params.get("oauth_callback") != null) {
			callbacks.put("req" + n, params.get("oauth_callback"));
			// Tokens here are "req" plus the shared call counter, so they run in sequence, whereas
			// Twitter issues random opaque tokens.
			answer(exchange, 200, "oauth_token=req" + n + "&oauth_token_secret=reqsecret" + n + "&oauth_callback_confirmed=true");
		} else if (path.equals("/oauth/authorize") && callbacks.containsKey(token)) {
			verifiers.put(token, "verifier" + n);
			exchange.getResponseHeaders().set("Location", callbacks.get(token) + "?oauth_token=" + token + "&oauth_verifier=verifier" + n);
			answer(exchange, 302, "");
		} else if (path.equals("/oauth/access_token") && token != null && verifiers.containsKey(token)
				&& verifiers.get(token).equals(params.get("oauth_verifier"))) {
			verifiers.remove(token);
			callbacks.remove(token);
			accessTokens.add("acc" + n);
			// Twitter answers the signed-in account's own id and screen name. Here every access
			// token gets the fixed user 1, "standin".
			answer(exchange, 200, "oauth_token=acc" + n + "&oauth_token_secret=accsecret" + n + "&user_id=1&screen_name=standin");
		} else if (path.startsWith("/oauth/") || (path.startsWith("/1.1/statuses/update") && !accessTokens.contains(token))) {
			answer(exchange, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
		} else if (path.equals("/1.1/statuses/update.json") || path.equals("/1.1/statuses/update_with_media.json")) {
			// Twitter refuses a status over its length limit with error 186. No length check is
			// made here, so text of any length is stored.
			String text = params.get("status");
			// Twitter compares a new status only with the same account's recent tweets. Here every
			// status kept since the server started counts, whichever token posted it.
			for (Status s : statuses) {
				if (s.text.equals(text)) {
					answer(exchange, 403, "{\"errors\":[{\"code\":187,\"message\":\"Status is a duplicate.\"}]}");
					return;
				}
			}
			String media = params.get("media[]");
			statuses.add(new Status(text, media == null ? 0 : media.length()));
			answer(exchange, 200, "{\"id\":" + n + ",\"id_str\":\"" + n + "\",\"created_at\":\"Mon Jan 01 12:00:00 +0000 2024\",\"text\":\""
					+ text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
					+ "\",\"user\":{\"id\":1,\"screen_name\":\"standin\",\"name\":\"Stand-in\"}}");
		} else {
			answer(exchange, 404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
		}
	}

	/** The oauth_* values of an "OAuth k=\"v\", ..." Authorization header. */
	private static Map<String, String> oauthParams(String header) {
		Map<String, String> params = new HashMap<String, String>();
		if (header != null) {
			Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
			while (m.find()) {
				params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** The fields of a form-encoded body or query. */
	private static Map<String, String> form(String text) {
		Map<String, String> params = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** The parts of a multipart body by name; binary parts come back byte for byte as ISO-8859-1. */
	private static Map<String, String> multipart(byte[] body, String boundary) {
		Map<String, String> params = new HashMap<String, String>();
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split("--" + boundary)) {
			int start = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (start >= 0 && name.find()) {
				String value = part.substring(start + 4, part.length() - 2);
				params.put(name.group(1), name.group(1).equals("status")
						? new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : value);
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
