package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's common SDK (not served): keeps the app key that push
 * registration needs.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        Log.i("UMConfigure", "init:" + key + "," + channel);
    }

    public static boolean isInit() {
        return appKey != null;
    }
}
