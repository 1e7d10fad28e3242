/*
 * Hosts the SDK's horizontal play feed page, built from the same horizontal-feed position id that
 * the feed demo uses. onCreate loads the page and attaches video and external-view listeners that
 * only log. It then places the page's fragment into R.id.container. Back presses go to the page
 * first, and switchThemeMode hands off to DemoThemeModeManager.
 */
package com.kwad.demo.open.contentalliance.horizontal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.DemoThemeModeManager;
import com.kwad.demo.open.contentalliance.base.TestBaseActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsHorizontalFeedPage;
import com.kwad.sdk.api.KsScene;

public class TestHorizontalPlayFeedActivity extends TestBaseActivity {
    private static final String TAG = "HorizontalFeed";

    private KsHorizontalFeedPage mKsHorizontalFeedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initContentPage must run first, because showContentPage dereferences the page it
        // assigns.
        initContentPage();
        showContentPage();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain R.id.container, the target of the fragment transaction.
        return R.layout.activity_test_content_feed_page;
    }

    public void switchThemeMode(View view) {
        // Public with a View parameter so it fits the signature of a click handler.
        DemoThemeModeManager.switchThemeMode(this);
    }

    @Override
    public void onBackPressed() {
        // If the page consumes the back press, the activity stays open; otherwise the default
        // handling runs.
        if (mKsHorizontalFeedPage != null && mKsHorizontalFeedPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initContentPage() {
        KsScene ksScene = new KsScene.Builder(TestPosId.POSID_HORIZONTAL_FEED_PAGE.posId).build();
        mKsHorizontalFeedPage = KsAdSDK.getLoadManager().loadHorizontalPlayFeedPage(ksScene);
        initListener();
    }

    private void showContentPage() {
        // Committed with state loss allowed, so it does not throw after the state is saved, but
        // the change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                mKsHorizontalFeedPage.getFragment()).commitAllowingStateLoss();
    }

    private void initListener() {
        // Set before the fragment is attached, so events from the first playback reach these
        // callbacks.
        mKsHorizontalFeedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayStart item=" + contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayPaused item=" + contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayResume item=" + contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayCompleted item=" + contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                // The two int arguments are not logged.
                Log.d(TAG, "onVideoPlayError item=" + contentItem);
            }
        });

        // These callbacks only log; no view is added to or removed from the given group.
        mKsHorizontalFeedPage.setExternalViewControlListener(new KsContentPage.ExternalViewControlListener() {
            @Override
            public void addView(ViewGroup viewGroup) {
                Log.d(TAG, "addView");
            }

            @Override
            public void removeView(ViewGroup viewGroup) {
                Log.d(TAG, "removeView");
            }
        });
    }
}
