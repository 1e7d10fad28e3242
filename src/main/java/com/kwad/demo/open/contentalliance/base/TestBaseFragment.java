/*
 * Base fragment whose back-press hook reports nothing consumed by default.
 */
package com.kwad.demo.open.contentalliance.base;

import android.support.v4.app.Fragment;

public abstract class TestBaseFragment extends Fragment {

    public boolean onBackPressed() {
        return false;
    }
}
