package com.kwad.demo.open;

import android.content.Context;

import com.kwad.demo.open.contentalliance.setting.TestContentSetting;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * 初始化广告 SDK. Called with the application context, from DemoApplication and from the app's
 * splash screen.
 */
public class AdSDKInitUtil {
    // 此处为测试 appId
    private static final String APP_ID = "90000";

    public static void initSDK(Context appContext) {
        KsAdSDK.init(appContext, new SdkConfig.Builder()
                .appId(APP_ID)
                .appName("内容联盟示例")
                .build());
        // The test settings are read from the same context, so the content pages can ask for them
        // without one.
        TestContentSetting.getInstance().init(appContext);
    }
}
