package com.dordavia.bixin.util;

import android.text.TextUtils;

import com.dordavia.bixin.bean.Apk;

/**
 * 应用配置（Apk 记录）和版本
 */
public class ApkUtil {
    private static final String SPKEY_APK = "SPKEY_apk";

    /**
     * 最近一次取到的配置，没有时为 null
     */
    public static Apk getApkFromSP() {
        String json = SPUtil.getStringValueFromSP(SPKEY_APK);
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, Apk.class);
    }

    public static void saveApkToSP(Apk apk) {
        SPUtil.putStringValueToSP(SPKEY_APK, GsonUtils.toJson(apk));
    }
}
