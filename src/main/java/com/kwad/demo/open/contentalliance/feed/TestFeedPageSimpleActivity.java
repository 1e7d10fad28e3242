/*
 * Shows one feed page chosen by position id. startActivity puts the id in the intent. onCreate
 * reads it, loads a KsFeedPage for it, attaches the base class listeners and places the page's
 * fragment in the container.
 */
package com.kwad.demo.open.contentalliance.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.DemoThemeModeManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public class TestFeedPageSimpleActivity extends TestBaseFeedPageActivity {

    private static final String TAG = "TestFeedPageSimpleActivity";

    public static final String KEY_POS_ID = "KEY_POS_ID";

    private long mPosId;

    public static void startActivity(Activity activity, long posId) {
        Intent intent = new Intent(activity, TestFeedPageSimpleActivity.class);
        intent.putExtra(KEY_POS_ID, posId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: mPosId must be read before the scene is built, and mKsFeedPage must
        // exist before listeners are set and its fragment is shown.
        handleIntent();
        initContentPage();
        initContentPageListener();
        showContentPage();
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no KEY_POS_ID entry, mPosId stays 0 and the page is loaded with that
        // id.
        if (null == bundle) {
            return;
        }
        mPosId = bundle.getLong(KEY_POS_ID);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_content_feed_page;
    }

    private void initContentPage() {
        KsScene scene = new KsScene.Builder(mPosId).build();
        mKsFeedPage = KsAdSDK.getLoadManager().loadFeedPage(scene);
    }

    private void showContentPage() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mKsFeedPage.getFragment())
                .commitAllowingStateLoss();
    }

    public void switchThemeMode(View view) {
        DemoThemeModeManager.switchThemeMode(this);
    }

}
