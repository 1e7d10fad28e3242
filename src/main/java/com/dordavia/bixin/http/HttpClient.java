/*
 * Posts requests to the single server address: the parameter object is turned into a JSON object,
 * its tranCode is added to it, and the body is sent on a pooled background thread. The reply is
 * parsed into BaseBean<JsonElement>, leaving the payload undecoded, and the result is handed to
 * the ResponseHandler on the main thread. A network or parse failure, ret 0, and any other ret
 * each lead to exactly one callback. Because all state is static or local, instances are cheap and
 * callers create a new one per request.
 */
package com.dordavia.bixin.http;

import android.os.Handler;
import android.os.Looper;

import com.dordavia.bixin.bean.BaseBean;
import com.dordavia.bixin.http.parm.IAPIParams;
import com.dordavia.bixin.util.GsonUtils;
import com.dordavia.bixin.util.LogUtil;
import com.dordavia.bixin.util.UrlUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 访问服务器：参数连同接口编号以 JSON 提交到服务器地址，在后台线程请求，结果回到主线程
 */
public class HttpClient {
    private static final String TAG = "HttpClient";
    /**
     * A cached pool starts a new thread whenever none is idle, so concurrent requests are not
     * queued behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every ResponseHandler callback can touch views directly.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public <T> void sendPost(final IAPIParams params, final ResponseHandler<T> handler) {
        // Only fields Gson serialises end up in the body; a transient field, such as EmptyParam's
        // tranCode, is left out.
        final JsonObject request = GsonUtils.toJsonTree(params).getAsJsonObject();
        // Added after serialisation, so it overwrites any field of the same name that the
        // parameter object had.
        request.addProperty("tranCode", params.getTranCode());
        // Read on the calling thread, before the work moves to the background.
        final String url = UrlUtil.getBaseUrl();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                BaseBean<JsonElement> result;
                try {
                    // errDesc is kept as a raw JsonElement because its shape depends on the
                    // endpoint; the handler decodes it later with its own type.
                    result = GsonUtils.fromJson(post(url, request.toString()), new TypeToken<BaseBean<JsonElement>>() {
                    });
                } catch (Exception e) {
                    LogUtil.e(TAG, params.getTranCode() + " 请求失败:" + e);
                    result = null;
                }
                final BaseBean<JsonElement> response = result;
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result means the request or its parsing failed, so a generic
                        // network message is used instead of any server text.
                        if (response == null) {
                            handler.processResponseErrorData("网络异常，请稍后重试");
                        } else if (response.ret == 0) {
                            handler.setErrDesc(response.errDesc);
                            handler.processResponseOkData();
                        } else {
                            // A missing or JSON-null errDesc falls back to a generic failure text;
                            // otherwise it is read as a string.
                            handler.processResponseErrorData(response.errDesc == null || response.errDesc.isJsonNull()
                                    ? "请求失败" : response.errDesc.getAsString());
                        }
                    }
                });
            }
        });
    }

    /**
     * Blocking call that must stay off the main thread; it returns the whole response body decoded
     * as UTF-8.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connect and read limits are separate, each 10 s, so a slow server can take up to
        // about 20 s before failing.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Stops at -1, end of stream; read never returns 0 here because the buffer is never
            // empty.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            // The connection is released even when reading throws.
            connection.disconnect();
        }
    }
}
