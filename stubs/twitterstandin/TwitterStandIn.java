/*
 * Stand-in for the Twitter v1 REST API and its OAuth sign-in, for the tests and the start example:
 * a small HTTP server on loopback. It hands out request and access tokens without checking them,
 * redirects the authorization URL to the callback given with the request token, adding a
 * verifier, and answers statuses/user_timeline from the statuses in a JSON data file (Twitter's v1
 * status format, with entities), filtered by the requested screen name, newest first. "{base}" in
 * the data file stands for this server's address; other paths serve the files beside the data
 * file (avatar.png). Start: java -cp <class path> twitterstandin.TwitterStandIn PORT DATA_FILE
 */
package twitterstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import twitter4j.internal.org.json.JSONArray;
import twitter4j.internal.org.json.JSONException;
import twitter4j.internal.org.json.JSONObject;

public final class TwitterStandIn {
    private static final Pattern CALLBACK = Pattern.compile("oauth_callback=\"?([^\"&,]*)");
    private final HttpServer server;
    private final File dataFile;
    private final Map<String, String> callbacks = new HashMap<String, String>();
    private final AtomicInteger tokens = new AtomicInteger();

    private TwitterStandIn(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static TwitterStandIn start(int port, File dataFile) throws IOException {
        return new TwitterStandIn(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        TwitterStandIn standIn = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Twitter stand-in at " + standIn.baseUrl() + "; point twitter4j at it with:");
        for (Map.Entry<String, String> setting : standIn.twitter4jSettings().entrySet()) {
            System.out.println("  -D" + setting.getKey() + "=" + setting.getValue());
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** twitter4j's own settings (system properties) that point it at this server. */
    public Map<String, String> twitter4jSettings() {
        Map<String, String> settings = new HashMap<String, String>();
        settings.put("twitter4j.http.useSSL", "false");
        settings.put("twitter4j.restBaseURL", baseUrl() + "/1/");
        settings.put("twitter4j.oauth.requestTokenURL", baseUrl() + "/oauth/request_token");
        settings.put("twitter4j.oauth.authorizationURL", baseUrl() + "/oauth/authorize");
        settings.put("twitter4j.oauth.authenticationURL", baseUrl() + "/oauth/authenticate");
        settings.put("twitter4j.oauth.accessTokenURL", baseUrl() + "/oauth/access_token");
        return settings;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/oauth/request_token")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Matcher callback = CALLBACK.matcher(exchange.getRequestHeaders().getFirst("Authorization") + "," + body);
                String token = "request-" + tokens.incrementAndGet();
                synchronized (callbacks) {
                    // With no callback given, "oob" is stored and later redirected to like a URL,
                    // where Twitter instead shows the user a PIN for "oob".
                    callbacks.put(token, callback.find() ? URLDecoder.decode(callback.group(1), "UTF-8") : "oob");
                }
                send(exchange, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=secret-" + token
                        + "&oauth_callback_confirmed=true");
            } else if (path.equals("/oauth/authorize") || path.equals("/oauth/authenticate")) {
                String token = query.get("oauth_token");
                String callback;
                synchronized (callbacks) {
                    callback = callbacks.get(token);
                }
                if (callback == null) {
                    send(exchange, 401, "text/plain", "unknown request token");
                    return;
                }
                // Redirects at once, where Twitter first shows its sign-in and consent page.
                exchange.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?")
                        + "oauth_token=" + token + "&oauth_verifier=verifier-" + token);
                send(exchange, 302, "text/plain", "");
            } else if (path.equals("/oauth/access_token")) {
                // Always answers user 1 with screen name "standin", whoever signed in; Twitter
                // returns the account that authorized.
                send(exchange, 200, "text/plain", "oauth_token=1-access" + tokens.incrementAndGet()
                        + "&oauth_token_secret=access-secret&user_id=1&screen_name=standin");
            } else if (path.equals("/1/statuses/user_timeline.json")) {
                // Ignores count, since_id, max_id and page, returning every matching status, and
                // takes no user_id: a request by user_id alone matches nothing. Twitter's v1
                // user_timeline pages its results (20 by default) and accepts user_id.
                send(exchange, 200, "application/json", timeline(query.get("screen_name")).toString());
            } else {
                File file = new File(dataFile.getParentFile(), new File(path).getName());
                if (file.isFile()) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found");
                }
            }
        } catch (JSONException | ParseException e) {
            send(exchange, 500, "text/plain", e.toString());
        }
    }

    private JSONArray timeline(String screenName) throws IOException, JSONException, ParseException {
        String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl());
        JSONArray all = new JSONArray(data);
        List<JSONObject> statuses = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject status = all.getJSONObject(i);
            if (status.getJSONObject("user").getString("screen_name").equalsIgnoreCase(screenName)) {
                statuses.add(status);
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        final Map<JSONObject, Long> times = new HashMap<JSONObject, Long>();
        for (JSONObject status : statuses) {
            times.put(status, format.parse(status.getString("created_at")).getTime());
        }
        statuses.sort((a, b) -> Long.compare(times.get(b), times.get(a)));
        return new JSONArray(statuses);
    }

    private static Map<String, String> parameters(String rawQuery) throws IOException {
        Map<String, String> parameters = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return parameters;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
