/*
 * Hosts one of two fragments, chosen by a boolean intent extra: TestEntryMixedFragment for
 * RecyclerView or TestEntryMixedListFragment for ListView. All intent extras are forwarded to the
 * fragment as its arguments.
 */
package com.kwad.demo.open.contentalliance.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.base.TestBaseActivity;

public class TestEntryMixedActivity extends TestBaseActivity {

    private static final String KEY_USE_RECYCLER_VIEW = "KEY_USE_RECYCLER_VIEW";

    private Fragment mFragment;

    public static Intent getLaunchIntent(final Context context, boolean useRecyclerView) {
        Intent intent = new Intent(context, TestEntryMixedActivity.class);
        intent.putExtra(KEY_USE_RECYCLER_VIEW, useRecyclerView);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_entry_mixed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to true, which selects the RecyclerView fragment.
        boolean useRecyclerView = getIntent().getBooleanExtra(KEY_USE_RECYCLER_VIEW, true);
        if (mFragment == null) {
            if (useRecyclerView) {
                mFragment = new TestEntryMixedFragment();
            } else {
                mFragment = new TestEntryMixedListFragment();
            }
        }
        // The fragment receives every extra, including the view-mode flag.
        mFragment.setArguments(getIntent().getExtras());
        // replace swaps out whatever fragment is in the container. commitAllowingStateLoss does
        // not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.test_fragment_container, mFragment).commitAllowingStateLoss();
    }
}
