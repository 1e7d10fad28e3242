package com.dordavia.bixin.util;

import android.widget.Toast;

import com.dordavia.bixin.app.MyApplication;

/**
 * 弹出提示
 */
public class ToastUtil {

    /**
     * Uses the application context, so a toast can be shown without an activity.
     */
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
