/*
 * Entry menu for the content-page demos, with a back button, a settings shortcut, and four public
 * methods that each start one demo activity. Those methods take a single View argument, which is
 * the shape that layout android:onClick attributes require.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.setting.TestContentSettingActivity;

public class TestContentAllianceHomeActivity extends FragmentActivity {
    private View mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_alliance);
        mBackBtn = findViewById(R.id.ksad_main_left_back_btn);
        // The back button may be absent from the layout, but the settings button is looked up
        // without a check and must exist.
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        findViewById(R.id.ksad_test_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TestContentAllianceHomeActivity.this, TestContentSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the single full-screen content page demo.
     */
    public void testContentAlliance1(View view) {
        Intent intent = new Intent(this, TestContentAllianceActivity.class);
        startActivity(intent);
    }

    public void testContentAlliance2(View view) {
        Intent intent = new Intent(this, TestContentAllianceViewPagerActivity.class);
        startActivity(intent);
    }

    public void testContentAlliance3(View view) {
        Intent intent = new Intent(this, TestContentAllianceTabLayoutActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the hot-push home screen rather than a content page directly.
     */
    public void testContentAllianceHotPush(View view) {
        Intent intent = new Intent(this, TestContentPagePushHomeActivity.class);
        startActivity(intent);
    }
}
