// Stand-in for the SDK's back end (the game portal and log server, which can't be had here): a
// local HTTP server that checks each signed request's sign, serves the portal's game list from
// backend/games.json, accepts click logs for listed games and records the tracker/reporter logs.
package backend;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private static final String TAG = "BackendServer";
    /** The server's own copy of the key that signs portal requests. */
    private static final String PORTAL_KEY = "zs_portal_key";
    private final HttpServer http;
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(
                    HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
            server.http.createContext("/", server::handle);
            server.http.start();
            Log.i(TAG, "listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public List<JSONObject> requests(String path) {
        List<JSONObject> list = received.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JSONObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Log.i(TAG, exchange.getRequestMethod() + " " + path + " " + body);
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            received.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(request);
            boolean portal = path.startsWith("/api/apk_ad/");
            if ((portal || request.has("sign")) && !signOk(request)) {
                answer = error(1001, "sign error");
            } else if (path.equals("/api/apk_ad/index")) {
                answer = ok(games());
            } else if (path.equals("/api/apk_ad/click_log")) {
                answer = listed(request.optString("link_id"))
                        ? ok(new JSONObject()) : error(1002, "unknown link_id");
            } else {
                answer = ok(new JSONObject());
            }
        } catch (JSONException e) {
            status = 400;
            answer = error(400, "bad json: " + e.getMessage());
        }
        Log.i(TAG, path + " -> " + status + " " + answer);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean signOk(JSONObject request) throws JSONException {
        if (!request.has("sign")) {
            return false;
        }
        // The fields but sign, sorted by key, as key:value, then the key; MD5 in lowercase hex.
        List<String> keys = new ArrayList<>();
        request.keys().forEachRemaining(keys::add);
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append(':').append(request.optString(key));
        }
        text.append(PORTAL_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(request.getString("sign"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject games() throws JSONException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/games.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean listed(String linkId) throws JSONException {
        JSONArray list = games().getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(list.getJSONObject(i).getInt("id")).equals(linkId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 0).put("data", data);
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
