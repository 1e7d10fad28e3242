/*
 * Keeps one agent per process; register keeps its token in the push_agent preferences, and
 * onAppStart only logs, where the push SDK records the app start.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

/**
 * Stand-in for the push service's agent (not served). No push server is reached: registration
 * answers on the main thread with a device token made once per install, and fails before
 * UMConfigure.init.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!UMConfigure.isInit()) {
                    callback.onFailure("-1", "UMConfigure.init has not been called");
                    return;
                }
                SharedPreferences sp = context.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
                String token = sp.getString("deviceToken", null);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("deviceToken", token).apply();
                }
                callback.onSuccess(token);
            }
        });
    }

    public void onAppStart() {
        Log.i("PushAgent", "onAppStart");
    }
}
