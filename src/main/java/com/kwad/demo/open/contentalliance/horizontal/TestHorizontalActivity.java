/*
 * Menu screen for the horizontal demos. A back button, if the layout has one, closes the screen.
 * Each of the four public methods starts one demo activity, and their View parameter fits the
 * signature of a click handler.
 */
package com.kwad.demo.open.contentalliance.horizontal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.kwad.demo.R;

public class TestHorizontalActivity extends FragmentActivity {

    private View mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_content_horizontal_page);
        mBackBtn = findViewById(R.id.ksad_main_left_back_btn);
        // findViewById returns null when the layout lacks that id; in that case no back handler is
        // set.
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
        Intent intent = new Intent(this, TestHorizontalFeedActivity.class);
        startActivity(intent);
    }

    public void testFeedPage2(View view) {
        Intent intent = new Intent(this, TestHorizontalNewsFeedActivity.class);
        startActivity(intent);
    }

    public void testFeedPage3(View view) {
        Intent intent = new Intent(this, TestHorizontalJumpVideoActivity.class);
        startActivity(intent);
    }

    public void testFeedPage4(View view) {
        Intent intent = new Intent(this, TestHorizontalPlayFeedActivity.class);
        startActivity(intent);
    }
}
