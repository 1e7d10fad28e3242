/*
 * Starts other screens from an Activity, either plainly, with a Bundle copied in as extras, for a
 * result, or as the in-app web page loading a given address.
 */
package com.dordavia.bixin.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dordavia.bixin.ui.activity.WebViewActivity;

/**
 * 页面跳转
 */
public class IntentUtils {

    public static void showActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * bundle 的内容作为 extras 传给新页面
     */
    public static void showActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void showActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // The started screen's answer comes back to this activity's onActivityResult under
        // requestCode.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void showH5Activity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // WebViewActivity reads the address from this extra key.
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        activity.startActivity(intent);
    }
}
