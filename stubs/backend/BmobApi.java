package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bmob's side of the backend replacement, under /bmob/ (the domain the app's Bmob stand-in is
 * pointed at):
 * - GET /bmob/classes/Apk?order=-createdAt&amp;limit=1 : the Apk records, {"results":[...]};
 * - DELETE /bmob/files?url=... : deletes a stored file (BackendServer.files) by its URL.
 * Errors answer {"code":..,"error":".."} with status 404. It starts with one Apk record whose
 * baseUrl and baseH5Url are this server's, so that storing it keeps the app pointed here.
 */
public class BmobApi {
    /** The Apk table's records, as the app's Apk reads them. */
    public final List<JsonObject> apks = new CopyOnWriteArrayList<>();
    private final BackendServer server;

    BmobApi(BackendServer server) {
        this.server = server;
        JsonObject apk = new JsonObject();
        apk.addProperty("objectId", "apk0000001");
        apk.addProperty("createdAt", "2024-01-01 00:00:00");
        apk.addProperty("versionCode", "1");
        apk.addProperty("minForceVersionCode", "1");
        apk.addProperty("isForceWhenUpdate", false);
        apk.addProperty("platform", "android");
        apk.addProperty("baseUrl", server.getUrl());
        apk.addProperty("baseH5Url", server.getUrl() + "h5/");
        apks.add(apk);
        server.createContext("/bmob/", this::serve);
    }

    /**
     * Answers every request without checking the X-Bmob-Application-Id and X-Bmob-REST-API-Key
     * headers. Bmob's REST API, by contrast, rejects requests that lack them.
     */
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/bmob/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && "classes/Apk".equals(path)) {
            List<JsonObject> records = new ArrayList<>(apks);
            String order = query.getOrDefault("order", "");
            if (!order.isEmpty()) {
                String field = order.startsWith("-") ? order.substring(1) : order;
                Comparator<JsonObject> comparator = Comparator.comparing(o -> BackendServer.getString(o, field));
                records.sort(order.startsWith("-") ? comparator.reversed() : comparator);
            }
            int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
            JsonArray results = new JsonArray();
            records.stream().limit(limit).forEach(results::add);
            JsonObject body = new JsonObject();
            body.add("results", results);
            reply(exchange, 200, body);
        } else if ("DELETE".equals(method) && "files".equals(path)) {
            String url = query.getOrDefault("url", "");
            String file = url.startsWith(server.getUrl()) ? url.substring(server.getUrl().length()) : url;
            if (server.files.remove(file) == null) {
                reply(exchange, 404, error(20003, "文件不存在:" + url));
            } else {
                JsonObject body = new JsonObject();
                body.addProperty("msg", "ok");
                reply(exchange, 200, body);
            }
        } else {
            reply(exchange, 404, error(404, "不支持的请求:" + method + " " + path));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("error", message);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
