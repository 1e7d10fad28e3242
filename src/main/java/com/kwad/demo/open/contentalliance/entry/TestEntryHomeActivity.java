/*
 * A menu screen with one handler per button. Five of them open TestEntryActivity, each with a
 * different entry position id. The other two open TestEntryMixedActivity in RecyclerView or
 * ListView mode. The back button, if the layout has one, finishes the screen.
 */
package com.kwad.demo.open.contentalliance.entry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;

public class TestEntryHomeActivity extends Activity {

    private View mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_entryhome);

        mBackBtn = findViewById(R.id.ksad_main_left_back_btn);
        // The click listener is set only when the layout contains the back button.
        if (mBackBtn != null) {
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TestEntryHomeActivity.this.finish();
                }
            });
        }
    }

    /**
     * Public with a single View parameter, which is the signature an android:onClick handler
     * needs.
     */
    public void testEntry1(View view) {
        startActivity(TestEntryActivity.getLaunchIntent(this, TestPosId.POSID_ENTRY_TYPE1.posId));
    }

    public void testEntry2(View view) {
        startActivity(TestEntryActivity.getLaunchIntent(this, TestPosId.POSID_ENTRY_TYPE2.posId));
    }

    public void testEntry3(View view) {
        startActivity(TestEntryActivity.getLaunchIntent(this, TestPosId.POSID_ENTRY_TYPE3.posId));
    }

    public void testEntry4(View view) {
        startActivity(TestEntryActivity.getLaunchIntent(this, TestPosId.POSID_ENTRY_TYPE4.posId));
    }

    public void testEntry5(View view) {
        startActivity(TestEntryActivity.getLaunchIntent(this, TestPosId.POSID_ENTRY_TYPE5.posId));
    }

    /**
     * true selects the RecyclerView fragment, and false in the next method selects the ListView
     * one.
     */
    public void testEntryMixedUseRecyclerView(View view) {
        startActivity(TestEntryMixedActivity.getLaunchIntent(this, true));
    }

    public void testEntryMixedUseListView(View view) {
        startActivity(TestEntryMixedActivity.getLaunchIntent(this, false));
    }
}
