/*
 * ViewPager demo with five pages, where index 1 is the SDK content-page fragment and the others
 * are placeholder tabs. mContentPageVisible is updated on page selection. It gates back-press
 * forwarding and refresh, so these reach the content page only while it is on screen. Clicks on
 * tabs other than B go through onPageLeaveIntercept before the pager moves. The title bar reads
 * mTabList, which is filled in the same order as the fragment list.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.adapter.TestPagerAdapter;
import com.kwad.demo.open.contentalliance.fragment.TestTabItemFragment;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class TestContentAllianceViewPagerActivity extends TestBaseContentPageActivity {

    private ViewPager mViewPager;
    private TextView mPageTitle;
    private List<Fragment> mFragmentList;
    /**
     * Titles parallel to mFragmentList by index; setTitleBar reads them using the page index.
     */
    private final List<String> mTabList = new ArrayList<>();

    private boolean mContentPageVisible = false;
    private final ViewPager.OnPageChangeListener mPageChangListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Index 1 is where initViewPager inserts the content fragment, so this check and that
            // order must change together.
            mContentPageVisible = position == 1;
            setCurrentTab(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initContentPage();
        initContentPageListener();
        initViewPager();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_content_alliacnce_viewpager;
    }

    private void initView() {
        mPageTitle = (TextView) findViewById(R.id.test_title);
        mViewPager = (ViewPager) findViewById(R.id.test_view_pager);
    }

    @Override
    public void onBackPressed() {
        // Unlike the base class, back goes to the content page only while its tab is selected.
        if (mContentPageVisible && mKsContentPage != null && mKsContentPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initContentPage() {
        KsScene contentPageScene = new KsScene.Builder(TestPosId.POSID_CONTENT_PAGE.posId)
                .build();
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(contentPageScene);
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        // This order fixes indexes 0 to 4, which the onClickTab methods and the position == 1
        // check rely on.
        addFragment("Tab-A");
        addTab(mKsContentPage.getFragment(), "视频");

        addFragment("Tab-C");
        addFragment("Tab-D");
        addFragment("Tab-E");

        TestPagerAdapter adapter = new TestPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(mPageChangListener);
        // Starts on Tab-A; mContentPageVisible stays false until a page change reports index 1.
        setCurrentTab(0);
    }

    private void addFragment(String name) {
        Fragment fragment = new TestTabItemFragment();
        Bundle args = new Bundle();
        args.putString("content", name);
        fragment.setArguments(args);
        addTab(fragment, name);
    }

    private void addTab(Fragment fragment, String name) {
        mFragmentList.add(fragment);
        mTabList.add(name);
    }

    public void onClickTabA(View view) {
        testTagClickToLeave(0);
    }

    public void onClickTabB(View view) {
        // Refresh runs before the switch, so it fires only when the content tab was already
        // visible, that is, on a repeat tap of B.
        testTabClickToRefresh();
        setCurrentTab(1);
    }

    public void onClickTabC(View view) {
        testTagClickToLeave(2);
    }

    public void onClickTabD(View view) {
        testTagClickToLeave(3);
    }

    public void onClickTabE(View view) {
        testTagClickToLeave(4);
    }

    private void setCurrentTab(int index) {
        mViewPager.setCurrentItem(index);
        setTitleBar(index);
    }

    private void setTitleBar(int index) {
        mPageTitle.setText(mTabList.get(index));
    }

    public void onClickBack(View view) {
        finish();
    }

    private void testTabClickToRefresh() {
        if (mContentPageVisible && mKsContentPage != null) {
            mKsContentPage.tryToRefresh();
        }
    }

    /**
     * If onPageLeaveIntercept returns true, the move is left to the onPageLeaveClick callback;
     * otherwise the pager moves at once. The intercept is asked even when the content tab is not
     * showing.
     */
    private void testTagClickToLeave(final int index) {
        if (!mKsContentPage.onPageLeaveIntercept(new KsContentPage.KsPageLeaveClickListener() {
            @Override
            public void onPageLeaveClick() {
                setCurrentTab(index);
            }
        })) {
            setCurrentTab(index);
        }
    }
}
