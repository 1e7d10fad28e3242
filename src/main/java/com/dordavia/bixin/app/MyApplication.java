/*
 * Application start-up: records the process-wide instance, initialises xUtils for image loading,
 * then points the Bmob SDK at the app's own server and initialises it with the app id.
 */
package com.dordavia.bixin.app;

import android.app.Application;

import com.dordavia.bixin.util.UrlUtil;

import org.xutils.x;

import cn.bmob.v3.Bmob;

/**
 * 应用入口，保存全局的 Application 实例
 */
public class MyApplication extends Application {
    private static final String BMOB_APP_ID = "YOUR_BMOB_APP_ID";

    /**
     * Assigned in onCreate, so getInstance() returns null until the Application has been created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 初始化 xUtils，图片加载使用
        x.Ext.init(this);
        // Bmob traffic is routed under the same base URL that HttpClient posts to, with a bmob/
        // suffix, and this is set before initialize is called.
        Bmob.resetDomain(UrlUtil.getBaseUrl() + "bmob/");
        Bmob.initialize(this, BMOB_APP_ID);
    }
}
