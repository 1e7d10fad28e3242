/*
 * Keeps one shared progress dialog in a static field. showDialog always hides the previous dialog
 * before creating a new one, so at most one is tracked.
 */
package com.dordavia.bixin.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 提交数据时的进度框，同一时间只显示一个
 */
public class DialogUtil {
    private static ProgressDialog progressDialog;

    public static void showDialog(String msg, Activity activity) {
        hideDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideDialog(Activity activity) {
        // Dismisses only while the dialog is showing and the given activity is not finishing; the
        // reference is cleared in every case.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
