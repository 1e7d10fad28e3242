/*
 * Hosts the SDK's horizontal feed page. onCreate builds a scene from the horizontal-feed position
 * id, loads the page, and attaches video and external-view listeners that only log. It then places
 * the page's fragment into R.id.container. Back presses go to the page first, and switchThemeMode
 * hands off to DemoThemeModeManager.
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

public class TestHorizontalFeedActivity extends TestBaseActivity {
    private static final String TAG = "HorizontalFeed";

    private KsHorizontalFeedPage mKsHorizontalFeedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: showContentPage dereferences mKsHorizontalFeedPage, which only
        // initContentPage assigns.
        initContentPage();
        showContentPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_content_feed_page;
    }

    @Override
    public void onBackPressed() {
        // If the page consumes the back press by returning true, the activity stays open;
        // otherwise the default back handling runs.
        if (mKsHorizontalFeedPage != null && mKsHorizontalFeedPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initContentPage() {
        KsScene ksScene = new KsScene.Builder(TestPosId.POSID_HORIZONTAL_FEED_PAGE.posId).build();
        mKsHorizontalFeedPage = KsAdSDK.getLoadManager().loadHorizontalFeedPage(ksScene);
        // Listeners are attached before the fragment is shown, so early playback events are logged
        // too.
        initListener();
    }

    private void showContentPage() {
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // the change may then be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                mKsHorizontalFeedPage.getFragment()).commitAllowingStateLoss();
    }

    private void initListener() {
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
                // Only the item is logged; the two int arguments are dropped.
                Log.d(TAG, "onVideoPlayError item=" + contentItem);
            }
        });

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

    /**
     * Public with a View parameter so it fits the signature of a click handler.
     */
    public void switchThemeMode(View view) {
        DemoThemeModeManager.switchThemeMode(this);
    }
}
