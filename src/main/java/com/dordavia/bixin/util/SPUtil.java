/*
 * Stores booleans and strings in one private preferences file named "bixin_sp".
 */
package com.dordavia.bixin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordavia.bixin.app.MyApplication;

/**
 * 本地保存的键值
 */
public class SPUtil {
    private static final String SP_NAME = "bixin_sp";

    /**
     * Looked up again on every call, so no instance is held here.
     */
    private static SharedPreferences getSP() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBooleanValueToSP(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        getSP().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValueFromSP(String key) {
        return getSP().getBoolean(key, false);
    }

    public static void putStringValueToSP(String key, String value) {
        getSP().edit().putString(key, value).apply();
    }

    public static String getStringValueFromSP(String key) {
        // A missing key and a stored empty string both read as "".
        return getSP().getString(key, "");
    }

    public static void removeValueFromSP(String key) {
        getSP().edit().remove(key).apply();
    }
}
