/*
 * Menu screen that launches the feed page demos. The first three handlers open
 * TestFeedPageSimpleActivity with one of three feed position ids; the fourth opens the ViewPager
 * demo, which holds all three feed pages in tabs. Each handler takes a View, the shape of a click
 * handler.
 */
package com.kwad.demo.open.contentalliance.feed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;

public class TestFeedPageHomeActivity extends FragmentActivity {

    private View mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_content_feed_page_home);

        mBackBtn = findViewById(R.id.ksad_main_left_back_btn);
        // The lookup returns null if the layout has no such view, so the listener is attached only
        // when the view exists.
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void testFeedPage1(View view) {
        TestFeedPageSimpleActivity.startActivity(this, TestPosId.POSID_FEED_PAGE_1.posId);
    }

    public void testFeedPage2(View view) {
        TestFeedPageSimpleActivity.startActivity(this, TestPosId.POSID_FEED_PAGE_2.posId);
    }

    public void testFeedPage3(View view) {
        TestFeedPageSimpleActivity.startActivity(this, TestPosId.POSID_FEED_PAGE_3.posId);
    }

    public void testFeedPage4(View view) {
        Intent intent = new Intent(this, TestFeedPageViewPagerActivity.class);
        startActivity(intent);
    }
}
