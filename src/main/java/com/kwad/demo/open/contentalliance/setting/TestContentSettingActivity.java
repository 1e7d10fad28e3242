package com.kwad.demo.open.contentalliance.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;

import com.kwad.demo.R;

/**
 * 内容页设置: one switch for the pause/resume test panel of the content and feed pages. Pages read
 * it when they open.
 */
public class TestContentSettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_content_setting);
        findViewById(R.id.ksad_main_left_back_btn).setOnClickListener(v -> finish());
        CompoundButton videoPlaySwitch = findViewById(R.id.test_setting_video_play_switch);
        videoPlaySwitch.setChecked(TestContentSetting.getInstance().showVideoPlayEnable());
        videoPlaySwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                TestContentSetting.getInstance().setShowVideoPlayEnable(isChecked));
    }
}
