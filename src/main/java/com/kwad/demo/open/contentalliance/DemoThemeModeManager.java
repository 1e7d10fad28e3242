/*
 * Holds the demo's day/night theme flag and flips it, passing the new value to the Kwad SDK and
 * showing a toast that names the resulting mode.
 */
package com.kwad.demo.open.contentalliance;

import android.content.Context;

import com.kwad.demo.open.utils.ToastUtil;
import com.kwad.sdk.api.KsAdSDK;

public class DemoThemeModeManager {
    // 0: day mode, 1: night mode
    public static int mThemeMode;
    public static void switchThemeMode(Context context) {
        // Any value other than 0 counts as night and switches back to 0.
        if (mThemeMode == 0) {
            mThemeMode = 1;
        } else {
            mThemeMode = 0;
        }
        KsAdSDK.setThemeMode(mThemeMode);
        ToastUtil.showToast(context.getApplicationContext(), "已切换到"
                + (mThemeMode == 0 ? "白天模式" : "夜间模式"));
    }
}
