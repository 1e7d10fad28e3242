/*
 * Reads string resources through the application instance, so callers need no Context.
 */
package com.dordavia.bixin.util;

import com.dordavia.bixin.app.MyApplication;

/**
 * 读取资源
 */
public class ResourcesUtil {

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }
}
