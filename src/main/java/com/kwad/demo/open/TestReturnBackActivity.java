/*
 * Activity that finishes itself as soon as it is created, showing nothing.
 */
package com.kwad.demo.open;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class TestReturnBackActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
