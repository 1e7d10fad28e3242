/*
 * Shows one fragment per page, taken from the given list in list order.
 */
package com.kwad.demo.open.contentalliance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class TestPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList;

    public TestPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The list is kept as passed, not copied, so the page count follows that list.
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
