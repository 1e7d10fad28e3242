package com.dordavia.bixin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordavia.bixin.bean.Apk;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.util.ApkUtil;
import com.dordavia.bixin.util.UserUtil;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.bmob.v3.Bmob;

/**
 * Starts the backend replacement on a free port and points the app at it, as its settings allow;
 * waits for answers that come back on the main thread.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0);
        Apk apk = new Apk();
        apk.setBaseUrl(server.getUrl());
        apk.setBaseH5Url(server.getUrl() + "h5/");
        ApkUtil.saveApkToSP(apk);
        Bmob.resetDomain(server.getUrl() + "bmob/");
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * A user the server knows, stored in the app as logged in.
     */
    public static User login(BackendServer server, String phone) {
        JsonObject json = new JsonObject();
        json.addProperty("objectId", "u" + phone);
        json.addProperty("phone", phone);
        json.addProperty("password", "123456");
        server.users.put("u" + phone, json);
        User user = new User();
        user.setObjectId("u" + phone);
        user.setPhone(phone);
        UserUtil.saveUser(user);
        return user;
    }
}
