/*
 * Application class that starts the SDK only in the app's main process. The main process is found
 * by matching the current process name against the package name.
 */
package com.kwad.demo.open;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

public class DemoApplication extends Application {
    private static final String TAG = "DemoApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 只在主进程中初始化
        if (getCurrentProcessName().equals(getPackageName())) {
            // 初始化SDK
            AdSDKInitUtil.initSDK(getApplicationContext());
        }
    }

    /**
     * Finds this process's name by scanning the running app processes for the current pid. If none
     * matches, it returns the empty string and onCreate skips initialization.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (pid == process.pid) {
                processName = process.processName;
            }
        }
        return processName;
    }
}
