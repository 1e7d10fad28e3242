/*
 * A menu screen for the hotspot demos. The back button calls onBackPressed. Two public methods,
 * each taking a View, start the data preview activity and the full hotspot page activity.
 */
package com.kwad.demo.open.contentalliance.hotspot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.kwad.demo.R;

public class TestHotspotHomeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_hotspot_home);
        View backBtn = findViewById(R.id.ksad_main_left_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * The View parameter gives this method the signature that an android:onClick handler needs.
     */
    public void testHotspotData(View view) {
        Intent intent = new Intent(this,TestHotspotDataActivity.class);
        startActivity(intent);
    }

    public void testHotspotPage(View view) {
        Intent intent = new Intent(this,TestHotspotPageActivity.class);
        startActivity(intent);
    }
}
