/*
 * Hosts a new TestHotspotFragment in a single-container layout. commitAllowingStateLoss lets the
 * replace go ahead even if the state has already been saved.
 */
package com.kwad.demo.open.contentalliance.hotspot;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.kwad.demo.R;

public class TestHotspotPageActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_single_fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.test_fragment_container, new TestHotspotFragment())
                .commitAllowingStateLoss();
    }
}
