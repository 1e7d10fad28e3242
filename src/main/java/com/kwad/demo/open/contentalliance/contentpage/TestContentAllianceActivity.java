/*
 * Simplest host: loads a content page for the content-page position id, wires the base class's
 * debug listeners, and puts the page's fragment into the whole container.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.os.Bundle;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * @Description: 加载内容页
 */
public class TestContentAllianceActivity extends TestBaseContentPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentPage();
        if (mKsContentPage != null) {
            initContentPageListener();
            showContentPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_content_page;
    }

    private void initContentPage() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        final KsScene contentPageScene = new KsScene.Builder(TestPosId.POSID_CONTENT_PAGE.posId)
                .build();
        // If the SDK has no load manager, mKsContentPage stays null, and onCreate then skips
        // listener setup and display, leaving the container empty.
        if (contentPageScene != null && loadManager != null) {
            mKsContentPage = loadManager.loadContentPage(contentPageScene);
        }
    }

    private void showContentPage() {
        // commitAllowingStateLoss lets the replace proceed even after state has been saved, at the
        // cost that the change may not survive a state restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mKsContentPage.getFragment())
                .commitAllowingStateLoss();
    }
}
