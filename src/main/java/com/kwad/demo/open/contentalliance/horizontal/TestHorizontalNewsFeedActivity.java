/*
 * Hosts the SDK's horizontal news feed page, built from the horizontal-image position id. onCreate
 * loads the page and places its fragment into R.id.test_fragment_container. No listeners are
 * attached. Back presses go to the page first.
 */
package com.kwad.demo.open.contentalliance.horizontal;

import android.os.Bundle;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.base.TestBaseActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsScene;

/**
 * 横版图片，用KsHorizontalFeedPage展示
 */
public class TestHorizontalNewsFeedActivity extends TestBaseActivity {

    private KsHorizontalFeedPage mKsHorizontalFeedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showContentPage relies on the page that initContentPage assigns, so the order cannot be
        // swapped.
        initContentPage();
        showContentPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_single_fragment;
    }

    @Override
    public void onBackPressed() {
        // A back press that the page consumes leaves the activity open.
        if (mKsHorizontalFeedPage != null && mKsHorizontalFeedPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initContentPage() {
        KsScene ksScene = new KsScene.Builder(TestPosId.POSID_HORIZONTAL_IMAGE_PAGE.posId).build();
        mKsHorizontalFeedPage = KsAdSDK.getLoadManager().loadHorizontalNewsFeedPage(ksScene);
    }

    private void showContentPage() {
        getSupportFragmentManager().beginTransaction().replace(R.id.test_fragment_container,
                mKsHorizontalFeedPage.getFragment()).commitAllowingStateLoss();
    }
}
