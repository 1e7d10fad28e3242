/*
 * Shared base for the demo screens that host a Kwad content page. It sets up immersive mode and a
 * floating debug panel, and it lets the page handle back presses first. Subclasses load
 * mKsContentPage after super.onCreate and then call initContentPageListener. That method routes
 * page, video and share callbacks to the panel's four text views and to the share screen.
 * initTestView has to run before any callback fires, because the status setters write to the views
 * it looks up.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.base.TestBaseActivity;
import com.kwad.demo.open.contentalliance.setting.TestContentSetting;
import com.kwad.demo.open.contentalliance.share.KsShareData;
import com.kwad.demo.open.contentalliance.share.TestMediaShareActivity;
import com.kwad.demo.open.utils.AppImmersiveUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;

public abstract class TestBaseContentPageActivity extends TestBaseActivity {

    /**
     * Floating debug labels, assigned in initTestView, so they are null until onCreate has run.
     */
    private TextView mItemType, mItemPosition, mItemPageStatus, mItemVideoStatus;
    /**
     * Set by subclasses after super.onCreate; it can remain null, and onBackPressed and
     * initContentPageListener both check for that.
     */
    protected KsContentPage mKsContentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which sets the content view that the findViewById lookups in
        // initTestView depend on; the status bar colour is transparent and its darkness comes from
        // the overridable isDarkImmersiveMode.
        AppImmersiveUtils.startImmersiveMode(this, Color.TRANSPARENT, isDarkImmersiveMode());
        initTestView();
    }


    @Override
    public void onBackPressed() {
        // The content page gets the first chance to consume back; the activity handles it normally
        // only when the page returns false or no page exists.
        if (mKsContentPage != null && mKsContentPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initTestView() {
        // test pause play
        findViewById(R.id.ksad_test_content_layout).setVisibility(TestContentSetting.getInstance().showVideoPlayEnable() ? View.VISIBLE : View.GONE);
        // Pause and resume go through static KsAdSDK calls on the current player, not through
        // mKsContentPage; the panel holding these buttons is visible only when TestContentSetting
        // enables video play controls.
        findViewById(R.id.test_pause_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KsAdSDK.pauseCurrentPlayer();
            }
        });
        findViewById(R.id.test_resume_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KsAdSDK.resumeCurrentPlayer();
            }
        });
        mItemType = (TextView) findViewById(R.id.item_type);
        mItemPosition = (TextView) findViewById(R.id.item_position);
        mItemPageStatus = (TextView) findViewById(R.id.item_page_status);
        mItemVideoStatus = (TextView) findViewById(R.id.item_video_status);
    }

    protected void initContentPageListener() {
        // Returns without doing anything when no page was loaded, so callers need no null check of
        // their own.
        if (mKsContentPage == null) {
            return;
        }
        // Each page lifecycle callback logs the item and refreshes the position, type and
        // page-state labels; the video listener below only touches the video-status label.
        mKsContentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Enter:" + contentItem);
                setFloatingPageStatus(contentItem, "Enter");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Resume:" + contentItem);
                setFloatingPageStatus(contentItem, "Resume");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Pause" + contentItem);
                setFloatingPageStatus(contentItem, "Pause");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "页面Leave: " + contentItem);
                setFloatingPageStatus(contentItem, "Leave");
            }
        });
        mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayStart: " + contentItem);
                setFloatingVideoStatus("PlayStart");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayPaused: " + contentItem);
                setFloatingVideoStatus("PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayResume: " + contentItem);
                setFloatingVideoStatus("PlayResume");
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                setFloatingVideoStatus("PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                Log.d("ContentPage", "视频PlayError: " + contentItem);
                setFloatingVideoStatus("PlayError");
            }
        });
        // 分享拉起监听
        mKsContentPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
                // Wraps the raw share string in KsShareData and opens the demo share screen with
                // the content-page position id.
                TestMediaShareActivity.launch(TestBaseContentPageActivity.this, TestPosId.POSID_CONTENT_PAGE.posId,
                        new KsShareData(shareData));
            }
        });
    }

    /**
     * contentItem is dereferenced directly, so page callbacks need a non-null item.
     */
    private void setFloatingPageStatus(
            KsContentPage.ContentItem contentItem, String pageStatus) {
        mItemPosition.setText("item position: " + contentItem.position);
        String itemType;
        // materialType maps to a label: 1 content, 2 ad, 3 third ad, anything else unknown; for
        // example, materialType 2 at position 5 shows "item position: 5" and "item type: ad".
        if (contentItem.materialType == 1) {
            itemType = "content";
        } else if (contentItem.materialType == 2) {
            itemType = "ad";
        } else if (contentItem.materialType == 3) {
            itemType = "third ad";
        } else {
            itemType = "unknown";
        }
        mItemType.setText("item type: " + itemType);
        mItemPageStatus.setText("item page: " + pageStatus);
    }

    /**
     * Only the video-status label changes; position and type stay as set by the last page
     * callback.
     */
    private void setFloatingVideoStatus(String status) {
        mItemVideoStatus.setText("item videoStatus: " + status);
    }

}
