/*
 * Hosts a KsFeedPage for subclasses and mirrors its events in a small floating status panel.
 * onCreate wires pause and resume buttons that act on the SDK's current player, and caches the
 * four status TextViews. A subclass then assigns mKsFeedPage and calls initContentPageListener.
 * That method's page and video callbacks rewrite the TextViews, and its share callback opens the
 * media share screen. Back presses go to the feed page first.
 */
package com.kwad.demo.open.contentalliance.feed;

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
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;

public abstract class TestBaseFeedPageActivity extends TestBaseActivity {

    /**
     * Status labels written by setFloatingPageStatus and setFloatingVideoStatus; they stay null
     * until initTestView runs.
     */
    private TextView mItemType;
    private TextView mItemPosition;
    private TextView mItemPageStatus;
    private TextView mItemVideoStatus;

    /**
     * Assigned by subclasses; onBackPressed tolerates null, but initContentPageListener uses it
     * without a check.
     */
    protected KsFeedPage mKsFeedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the views it caches must exist in the activity's layout, or
        // the later setText calls in the callbacks fail on null.
        initTestView();
    }

    @Override
    public void onBackPressed() {
        // The feed page gets the first chance to consume back. Only when it returns false, or no
        // page is loaded yet, does the default back handling run.
        if (mKsFeedPage != null && mKsFeedPage.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initTestView() {
        // Shows or hides the whole status panel according to TestContentSetting; the listeners
        // still update its views while it is gone.
        findViewById(R.id.ksad_test_content_layout).setVisibility(TestContentSetting.getInstance().showVideoPlayEnable() ? View.VISIBLE : View.GONE);
        findViewById(R.id.test_pause_video).setOnClickListener(v -> {
            KsAdSDK.pauseCurrentPlayer();
        });
        findViewById(R.id.test_resume_video).setOnClickListener(v -> {
            KsAdSDK.resumeCurrentPlayer();
        });

        mItemType = findViewById(R.id.item_type);
        mItemPosition = findViewById(R.id.item_position);
        mItemPageStatus = findViewById(R.id.item_page_status);
        mItemVideoStatus = findViewById(R.id.item_video_status);
    }

    /**
     * Must be called after mKsFeedPage is assigned. Each page callback updates position, type and
     * page status; each video callback updates only the video status.
     */
    protected void initContentPageListener() {
        mKsFeedPage.setPageListener(new KsContentPage.PageListener() {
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
        mKsFeedPage.setVideoListener(new KsContentPage.VideoListener() {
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
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int errorScene, int errorCode) {
                Log.d("ContentPage", "视频PlayError: " + contentItem);
                setFloatingVideoStatus("PlayError");
            }
        });
        mKsFeedPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String itemData) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + itemData);
                // The raw itemData string is wrapped in KsShareData and always tagged with the
                // content-page position id, whichever feed page raised it.
                TestMediaShareActivity.launch(TestBaseFeedPageActivity.this, TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(itemData));
            }
        });
    }

    private void setFloatingPageStatus(KsContentPage.ContentItem contentItem, String pageStatus) {
        mItemPosition.setText("item position: " + contentItem.position);
        // Maps materialType to a label: 1 is content, 2 is ad, 3 is third ad, and anything else
        // stays "unknown". For example, an item with position 7 and materialType 2 shows "item
        // position: 7" and "item type: ad".
        String typeValue = "unknown";
        if (contentItem.materialType == 1) {
            typeValue = "content";
        } else if (contentItem.materialType == 2) {
            typeValue = "ad";
        } else if (contentItem.materialType == 3) {
            typeValue = "third ad";
        }
        mItemType.setText("item type: " + typeValue);
        mItemPageStatus.setText("item page: " + pageStatus);
    }

    private void setFloatingVideoStatus(String videoStatus) {
        mItemVideoStatus.setText("item videoStatus: " + videoStatus);
    }
}
