/*
 * Shows three feed pages alongside plain placeholder tabs in a ViewPager. initViewPager loads one
 * KsFeedPage per feed position id and attaches a share listener to each. It then builds six
 * fragments in order: Tab-A, the three feed pages, Tab-D and Tab-E. A page change listener records
 * the selected index, which onBackPressed uses to offer back only to the feed page on screen.
 */
package com.kwad.demo.open.contentalliance.feed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.DemoThemeModeManager;
import com.kwad.demo.open.contentalliance.adapter.TestPagerAdapter;
import com.kwad.demo.open.contentalliance.base.TestBaseActivity;
import com.kwad.demo.open.contentalliance.fragment.TestTabItemFragment;
import com.kwad.demo.open.contentalliance.share.KsShareData;
import com.kwad.demo.open.contentalliance.share.TestMediaShareActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class TestFeedPageViewPagerActivity extends TestBaseActivity {

    private ViewPager mViewPager;
    private final List<String> mTabList = new ArrayList<>();
    private List<Fragment> mFragmentList;

    /**
     * Pager index of the tab on screen; indexes 1 to 3 map to mKsFeedPage1 to mKsFeedPage3.
     */
    private int mSelectedPosition;
    private final List<KsFeedPage> mKsFeedPageList = new ArrayList<>();
    private KsFeedPage mKsFeedPage1;
    private KsFeedPage mKsFeedPage2;
    private KsFeedPage mKsFeedPage3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_content_feed_page_view_pager;
    }


    @Override
    public void onBackPressed() {
        // Only the visible feed page is asked. On index 2, only mKsFeedPage2 may consume back; on
        // index 0, 4 or 5, back goes straight to the activity.
        if (mSelectedPosition == 1 && mKsFeedPage1 != null && mKsFeedPage1.onBackPressed()) {
            return;
        }
        if (mSelectedPosition == 2 && mKsFeedPage2 != null && mKsFeedPage2.onBackPressed()) {
            return;
        }
        if (mSelectedPosition == 3 && mKsFeedPage3 != null && mKsFeedPage3.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.test_view_pager);
        mFragmentList = new ArrayList<>();
        // The order of adding fixes the pager indexes: Tab-A at 0, the feed pages at 1 to 3, Tab-D
        // at 4 and Tab-E at 5.
        addFragment("Tab-A");

        KsScene scene1 = new KsScene.Builder(TestPosId.POSID_FEED_PAGE_1.posId).build();
        mKsFeedPage1 = KsAdSDK.getLoadManager().loadFeedPage(scene1);
        bindFeedPageListener(mKsFeedPage1);

        KsScene scene2 = new KsScene.Builder(TestPosId.POSID_FEED_PAGE_2.posId).build();
        mKsFeedPage2 = KsAdSDK.getLoadManager().loadFeedPage(scene2);
        bindFeedPageListener(mKsFeedPage2);

        KsScene scene3 = new KsScene.Builder(TestPosId.POSID_FEED_PAGE_3.posId).build();
        mKsFeedPage3 = KsAdSDK.getLoadManager().loadFeedPage(scene3);
        bindFeedPageListener(mKsFeedPage3);

        // Each feed page's own fragment is added, so the back handling in onBackPressed reaches
        // the page actually shown on that tab.
        addTab(mKsFeedPage1.getFragment(), "双Feed样式");
        addTab(mKsFeedPage2.getFragment(), "单Feed样式一");
        addTab(mKsFeedPage3.getFragment(), "单Feed样式二");

        addFragment("Tab-D");
        addFragment("Tab-E");
        TestPagerAdapter adapter = new TestPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(mPageChangListener);
        setCurrentTab(0);
        mSelectedPosition = 0;
    }


    /**
     * Only a share listener is attached here, so page and video events of these feed pages are not
     * displayed. A share opens the media share screen with the content-page position id.
     */
    private void bindFeedPageListener(KsFeedPage ksFeedPage) {
        ksFeedPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                TestMediaShareActivity.launch(TestFeedPageViewPagerActivity.this,
                        TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(shareData));

            }
        });
        mKsFeedPageList.add(ksFeedPage);
    }

    private void addFragment(String content) {
        // Placeholder tab: the label is passed to TestTabItemFragment under the "content" argument
        // and is also used as the tab title.
        Fragment fragment = new TestTabItemFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        addTab(fragment, content);
    }

    private void addTab(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mTabList.add(title);
    }

    public void onClickTabA(View view) {
        setCurrentTab(0);
    }

    public void onClickTabB(View view) {
        setCurrentTab(1);
    }

    public void onClickTabC(View view) {
        setCurrentTab(2);
    }

    /**
     * Tab-D is index 4, not 3, because the three feed pages fill indexes 1 to 3.
     */
    public void onClickTabD(View view) {
        setCurrentTab(4);
    }

    public void onClickTabE(View view) {
        setCurrentTab(5);
    }

    private void setCurrentTab(int index) {
        mViewPager.setCurrentItem(index);
    }

    private final ViewPager.OnPageChangeListener mPageChangListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps mSelectedPosition in step with swipes as well as button clicks, since
            // setCurrentItem also triggers this callback when the page changes.
            mSelectedPosition = position;
            setCurrentTab(position);
        }
    };

    public void onClickBack(View view) {
        finish();
    }

    public void switchThemeMode(View view) {
        DemoThemeModeManager.switchThemeMode(this);
    }
}
