/*
 * Runs each request on a cached thread pool and posts the callback to the main looper. Any
 * exception becomes error 9016, including a body that is not a JSON object or an error reply
 * without "code" or "error".
 */
package cn.bmob.v3.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;

/**
 * Part of the Bmob stand-in (not served): sends a request to the domain Bmob.resetDomain set
 * (the backend replacement's /bmob/), off the main thread, and answers on the main thread with
 * the JSON reply, or with the error the reply names ({"code":..,"error":".."}).
 */
public final class BmobClient {
    public interface Callback {
        void done(JsonObject result, BmobException e);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private BmobClient() {
    }

    public static void request(final String method, String path, final Callback callback) {
        final String url = Bmob.getDomain() + path;
        EXECUTOR.execute(() -> {
            JsonObject result = null;
            BmobException error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod(method);
                int code = connection.getResponseCode();
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    JsonObject body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject();
                    if (code < 400) {
                        result = body;
                    } else {
                        error = new BmobException(body.get("code").getAsInt(), body.get("error").getAsString());
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                error = new BmobException(9016, "网络异常:" + e);
            }
            final JsonObject answer = result;
            final BmobException failure = error;
            MAIN_HANDLER.post(() -> callback.done(answer, failure));
        });
    }
}
