package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the app's backend server, which is not available. It keeps its data in memory
 * and answers, on a local port:
 * - POST / : the app's HttpClient posts, a JSON object whose tranCode names the call; the reply
 *   is {"ret":0,"errDesc":result} or {"ret":1,"errDesc":"message"};
 * - GET /h5/name.html : the app's web pages;
 * - GET /files/name : files that calls have uploaded.
 * Each area registers its tranCodes (UserApi, ConfigApi, ProfileApi, ReportApi); BmobApi answers the app's
 * Bmob calls under /bmob/.
 */
public class BackendServer {

    public interface Api {
        JsonElement handle(JsonObject request) throws ApiException;
    }

    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    /** Uploaded files by their path, e.g. "files/3f2a.jpg". */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Users by objectId, with their password under "password". */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final ConfigApi config;
    public final ProfileApi profile;
    public final BmobApi bmob;
    public final ReportApi report;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        pages.put("aboutus.html", "关于我们");
        pages.put("agreement.html", "用户协议");
        pages.put("privacy.html", "隐私政策");
        pages.put("help.html", "帮助");
        new UserApi(this);
        config = new ConfigApi(this);
        profile = new ProfileApi(this);
        bmob = new BmobApi(this);
        report = new ReportApi(this);
    }

    /**
     * Starts a server on the port, or on a free one for 0.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public String getUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void register(String tranCode, Api api) {
        apis.put(tranCode, api);
    }

    /**
     * Serves the requests under the path with the handler, for an area with its own protocol
     * (BmobApi).
     */
    void createContext(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /**
     * Keeps an uploaded file and gives the path it is served under.
     */
    public String saveFile(byte[] bytes, String suffix) {
        String path = "files/" + UUID.randomUUID().toString().replace("-", "") + suffix;
        files.put(path, bytes);
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.isEmpty()) {
                JsonObject request = JsonParser.parseString(new String(read(exchange.getRequestBody()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                reply(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(call(request)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("h5/") && pages.containsKey(path.substring(3))) {
                String title = pages.get(path.substring(3));
                String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                        + title + "</h1></body></html>";
                reply(exchange, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (files.containsKey(path)) {
                reply(exchange, 200, "application/octet-stream", files.get(path));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject call(JsonObject request) {
        JsonObject response = new JsonObject();
        String tranCode = request.has("tranCode") ? request.get("tranCode").getAsString() : "";
        Api api = apis.get(tranCode);
        try {
            if (api == null) {
                throw new ApiException("未知的接口:" + tranCode);
            }
            response.addProperty("ret", 0);
            response.add("errDesc", api.handle(request));
        } catch (ApiException e) {
            response.addProperty("ret", 1);
            response.addProperty("errDesc", e.getMessage());
        }
        return response;
    }

    static String getString(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
