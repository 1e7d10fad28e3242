/*
 * Opens a screen that only inflates activity_test and adds nothing to AppCompatActivity's
 * behavior.
 */
package com.dordavia.bixin.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dordavia.bixin.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
