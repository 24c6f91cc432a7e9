package com.obrano.trip.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Local replacement of the app's backend (the real one can't be had). The JVM's http proxy
 * settings send every `*.example` URL of the code here; the path picks a route of {@link Routes}.
 * It keeps what is posted in memory and answers from that and from backend.json. It serves files
 * by URL too: what was uploaded, and for each picture that the data files name one of a few
 * solid-colour placeholders (data/pictures/), taken in turn.
 */
public class Backend {

    public static final int SUCCESS = 1000;
    public static final int NOT_LOGGED_IN = 2101;

    private static final String[] PLACEHOLDERS = {"blue.jpg", "green.jpg", "orange.jpg", "purple.jpg"};

    private static Backend running;

    private final HttpServer server;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Map<String, FileRoute> fileRoutes = new LinkedHashMap<>();
    /** Files by URL (host and path): the uploads' and the data files' pictures' placeholders. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Collections of records by name: the data file's, then what is posted. */
    final JSONObject data;

    /** Answers one request. */
    public interface Route {
        JSONObject answer(Request request) throws Exception;
    }

    /** Answers one request with a file's bytes (a zip that the app downloads), or null for none. */
    public interface FileRoute {
        byte[] answer(Request request) throws Exception;
    }

    /** One request: its path, and its query, form or JSON parameters in one object. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final JSONObject params = new JSONObject();
        public final String body;

        Request(String method, String host, String path, String query, String body, String contentType)
                throws JSONException {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
            putPairs(query);
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                // the body was read byte for byte (for multipart); a JSON body is UTF-8 text
                JSONObject json = new JSONObject(new String(trimmed.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8));
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.get(key));
                }
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                putPairs(body);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Multipart.parse(body, contentType, params);
            }
        }

        private void putPairs(String pairs) throws JSONException {
            if (pairs == null || pairs.isEmpty()) {
                return;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (Exception e) {
                return text;
            }
        }

        public String get(String name) {
            return params.optString(name, "");
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private Backend(int port) throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        Routes.register(this);
        byte[][] pictures = new byte[PLACEHOLDERS.length][];
        for (int i = 0; i < pictures.length; i++) {
            try (InputStream in = Backend.class.getResourceAsStream("/pictures/" + PLACEHOLDERS[i])) {
                pictures[i] = readAll(in);
            }
        }
        placeholders(data, pictures);
        server.start();
    }

    /** Starts the backend on the port that the JVM's http.proxyPort names, once per JVM. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend(Integer.parseInt(System.getProperty("http.proxyPort", "18090")));
        }
        return running;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void fileRoute(String path, FileRoute route) {
        fileRoutes.put(path, route);
    }

    private static JSONObject loadData() throws IOException {
        return readJson("/backend.json");
    }

    /** Gives each picture URL (`http://host/....jpg`, or several comma-joined) in the value a placeholder. */
    private void placeholders(Object value, byte[][] pictures) {
        if (value instanceof JSONObject) {
            for (java.util.Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                placeholders(((JSONObject) value).opt(keys.next()), pictures);
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                placeholders(((JSONArray) value).opt(i), pictures);
            }
        } else if (value instanceof String) {
            for (String url : ((String) value).split(",")) {
                if (url.matches("http://[^/]+/\\S+\\.(jpg|png)") && !files.containsKey(url.substring(7))) {
                    files.put(url.substring(7), pictures[files.size() % pictures.length]);
                }
            }
        }
    }

    /** Adds the records of a further data file (a part's own) to the collections. */
    public void load(String resource) throws IOException {
        JSONObject more = readJson(resource);
        try {
            for (java.util.Iterator<String> names = more.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray records = more.getJSONArray(name);
                for (int i = 0; i < records.length(); i++) {
                    collection(name).put(records.get(i));
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject readJson(String resource) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream(resource)) {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String host = exchange.getRequestURI().getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
            }
            Request request = new Request(exchange.getRequestMethod(), host,
                    exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                    new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1),
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            Route route = routes.get(request.path);
            FileRoute fileRoute = fileRoutes.get(request.path);
            byte[] file;
            synchronized (this) {
                file = fileRoute != null ? fileRoute.answer(request) : files.get(request.host + request.path);
            }
            if (file != null) {
                answer = file;
                // by its first bytes (a picture), else by its name (.zip, .mp3)
                type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
                if (type == null) {
                    type = URLConnection.guessContentTypeFromName(request.path);
                }
            } else if (route == null) {
                status = 404;
                answer = ("no route " + request.path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else {
                JSONObject json;
                synchronized (this) {
                    json = route.answer(request);
                }
                answer = json.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    // ---- helpers for the routes ----

    /** The named collection, made empty when the data file has none. */
    public JSONArray collection(String name) throws JSONException {
        if (!data.has(name)) {
            data.put(name, new JSONArray());
        }
        return data.getJSONArray(name);
    }

    /** Adds a record to a collection, with a new id under idKey when it has none. */
    public JSONObject insert(String name, JSONObject record, String idKey) throws JSONException {
        JSONArray list = collection(name);
        if (!record.has(idKey)) {
            int max = 0;
            for (int i = 0; i < list.length(); i++) {
                max = Math.max(max, list.getJSONObject(i).optInt(idKey));
            }
            record.put(idKey, max + 1);
        }
        list.put(record);
        return record;
    }

    /** The first record of a collection whose key has the value (compared as text), or null. */
    public JSONObject find(String name, String key, String value) throws JSONException {
        JSONArray list = collection(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject record = list.getJSONObject(i);
            if (record.optString(key).equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** The records whose key has the value; an empty value keeps them all. */
    public JSONArray filter(JSONArray list, String key, String value) throws JSONException {
        if (value == null || value.isEmpty()) {
            return list;
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString(key).equals(value)) {
                kept.put(list.get(i));
            }
        }
        return kept;
    }

    /** The records whose key contains the word, in any case; an empty word keeps them all. */
    public JSONArray search(JSONArray list, String key, String word) throws JSONException {
        if (word == null || word.isEmpty()) {
            return list;
        }
        JSONArray kept = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (contains(list.getJSONObject(i).optString(key), word)) {
                kept.put(list.get(i));
            }
        }
        return kept;
    }

    /** Whether the text holds the word, ignoring case as a database's text search does. */
    static boolean contains(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** One page of a list: `page` counts from 1, `rows` (or `size`) per page, 10 by default. */
    public JSONArray page(JSONArray list, Request request) throws JSONException {
        int page = Math.max(1, request.getInt("page", 1));
        int rows = request.getInt("rows", request.getInt("size", 10));
        JSONArray part = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(list.length(), page * rows); i++) {
            part.put(list.get(i));
        }
        return part;
    }

    /** The user whose token the request carries, or null. */
    public JSONObject user(Request request) throws JSONException {
        String token = request.get("token");
        return token.isEmpty() ? null : find("users", "token", token);
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** {"code":1000,"msg":"操作成功"} with the given pairs added. */
    public static JSONObject ok(Object... pairs) throws JSONException {
        JSONObject answer = answer(SUCCESS, "操作成功");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            answer.put((String) pairs[i], pairs[i + 1]);
        }
        return answer;
    }

    public static JSONObject answer(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("msg", message);
    }

    public static JSONObject notLoggedIn() throws JSONException {
        return answer(NOT_LOGGED_IN, "请先登录");
    }
}
