package com.kwad.demo.open.contentalliance.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 内容页测试设置, kept in SharedPreferences. init runs with the SDK's (AdSDKInitUtil); before it,
 * every switch reads as off.
 */
public class TestContentSetting {
    private static final String PREF_NAME = "ksad_test_content_setting";
    private static final String KEY_SHOW_VIDEO_PLAY = "show_video_play";
    private static final TestContentSetting INSTANCE = new TestContentSetting();

    private SharedPreferences mPreferences;

    public static TestContentSetting getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whether the content and feed pages show the pause/resume test panel.
     */
    public boolean showVideoPlayEnable() {
        return mPreferences != null && mPreferences.getBoolean(KEY_SHOW_VIDEO_PLAY, false);
    }

    public void setShowVideoPlayEnable(boolean enable) {
        mPreferences.edit().putBoolean(KEY_SHOW_VIDEO_PLAY, enable).apply();
    }
}
