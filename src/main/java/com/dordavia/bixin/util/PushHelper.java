/*
 * Starts the Umeng common SDK with the app key, the "umeng" channel, the phone device type and the
 * message secret.
 */
package com.dordavia.bixin.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟推送的初始化，用户同意隐私协议后调用
 */
public class PushHelper {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String CHANNEL = "umeng";

    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
    }
}
