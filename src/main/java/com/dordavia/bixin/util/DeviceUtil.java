/*
 * Opens the system settings page for this app's notifications, choosing the intent by Android
 * version.
 */
package com.dordavia.bixin.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备和系统设置
 */
public class DeviceUtil {

    /**
     * 打开系统里本应用的通知设置，Android 8.0 以下打开应用详情
     */
    public static void openNotificationSettingsForApp(Activity activity) {
        Intent intent;
        // Android 8.0 and later have a notification screen keyed by package name; older versions
        // get the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
