/*
 * Opens a content page from a push payload. The position id and push string arrive as intent
 * extras, the SDK loads a page from both, and the page's fragment fills the container.
 * mKsContentPage and initContentPageListener come from the base class, and handleIntent must run
 * before initContentPage so the extras are in place.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.content.Intent;
import android.os.Bundle;

import com.kwad.demo.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class TestContentPagePushActivity extends TestBaseContentPageActivity {
    public static final String TAG = "TestContentPagePushActivity";

    private long mPosId;
    private String mPushStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
        initContentPage();
        initContentPageListener();
        showContentPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_content_page;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // These keys match the extras set by TestContentPagePushHomeActivity; a missing posId
        // becomes 0 and a missing pushStr becomes null.
        mPosId = intent.getLongExtra("posId", 0);
        mPushStr = intent.getStringExtra("pushStr");
    }

    private void initContentPage() {
        KsScene scene = new KsScene.Builder(mPosId).build();
        // Loaded through loadContentPageBySchema, which takes the push string alongside the scene
        // instead of the scene alone.
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPageBySchema(scene, mPushStr);
    }

    private void showContentPage() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mKsContentPage.getFragment()).commitAllowingStateLoss();
    }
}
