/*
 * Base activity that inflates the subclass's getLayoutId() in onCreate, so subclasses can look up
 * views right after calling super.onCreate.
 */
package com.kwad.demo.open.contentalliance.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class TestBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    protected boolean isDarkImmersiveMode() {
        return false;
    }
}
