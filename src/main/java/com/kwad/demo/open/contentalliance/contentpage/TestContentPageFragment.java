/*
 * Embeds a content page loaded from KsAdSDK for the position id passed in its arguments, and lays
 * test controls and status labels over it. onCreate reads the id. onViewCreated then binds the
 * views, loads the page, attaches page, video and share listeners, and puts the page's own
 * fragment into the container as a child fragment. The listeners write what the SDK reports into
 * four TextViews, so those views must be found before any callback can arrive. Back presses go to
 * the content page first and reach the base fragment only when the page does not consume them.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.base.TestBaseFragment;
import com.kwad.demo.open.contentalliance.setting.TestContentSetting;
import com.kwad.demo.open.contentalliance.share.KsShareData;
import com.kwad.demo.open.contentalliance.share.TestMediaShareActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class TestContentPageFragment extends TestBaseFragment {

    /**
     * Argument key for the position id; TestContentPageFragmentActivity reads its intent extras
     * with this same key, so both sides must stay in step.
     */
    public static final String KEY_POS_ID = "KEY_POS_ID";

    /**
     * Position id taken from the arguments; stays 0 when the fragment was created without
     * arguments.
     */
    private long mPosId;
    /**
     * Assigned in initContentPage and protected so subclasses can reach the loaded page.
     */
    protected KsContentPage mKsContentPage;
    private TextView mItemType;
    private TextView mItemPosition;
    private TextView mItemPageStatus;
    private TextView mItemVideoStatus;

    /**
     * Stores the position id in the fragment's arguments, which the framework keeps when it
     * recreates the fragment, unlike constructor parameters.
     */
    public static TestContentPageFragment newInstance(long posId) {

        Bundle args = new Bundle();

        TestContentPageFragment fragment = new TestContentPageFragment();
        args.putLong(KEY_POS_ID, posId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so mPosId is already set when the scene is built.
        handleBundle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_activity_content_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the TextViews must exist before the listeners can write to them, and
        // mKsContentPage must be loaded before listeners are set on it and before its fragment is
        // shown.
        initTestView(view);
        initContentPage();
        initContentPageListener();
        showContentPage();
    }

    private void handleBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mPosId = bundle.getLong(KEY_POS_ID);
    }

    /**
     * Returns true when the content page handled the press itself; otherwise it defers to the base
     * fragment. The null check covers a press that arrives before onViewCreated has loaded the
     * page.
     */
    @Override
    public boolean onBackPressed() {
        if (mKsContentPage != null) {
            if (mKsContentPage.onBackPressed()) {
                return true;
            }
        }
        return super.onBackPressed();
    }


    private void initContentPage() {
        // The scene carries only the position id, and the load manager builds the page from it.
        KsScene scene = new KsScene.Builder(mPosId).build();
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
    }

    private void showContentPage() {
        // The child fragment manager ties the SDK fragment to this fragment's lifecycle;
        // commitAllowingStateLoss avoids an exception if state was already saved, but the
        // transaction is then not restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, mKsContentPage.getFragment()).commitAllowingStateLoss();
    }

    private void initTestView(View view) {

        TestContentSetting contentSetting = TestContentSetting.getInstance();
        // The pause and resume panel is visible only when the test setting enables it, and its
        // buttons call static KsAdSDK methods rather than methods of mKsContentPage.
        view.findViewById(R.id.ksad_test_content_layout).setVisibility(contentSetting.showVideoPlayEnable() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.test_pause_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KsAdSDK.pauseCurrentPlayer();
            }
        });
        view.findViewById(R.id.test_resume_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KsAdSDK.resumeCurrentPlayer();
            }
        });

        mItemType = view.findViewById(R.id.item_type);
        mItemPosition = view.findViewById(R.id.item_position);
        mItemPageStatus = view.findViewById(R.id.item_page_status);
        mItemVideoStatus = view.findViewById(R.id.item_video_status);
    }

    /**
     * Protected so subclasses can reuse or replace this wiring. Every page callback updates the
     * position, type and page-status labels, while video callbacks touch only the video-status
     * label.
     */
    protected void initContentPageListener() {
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


        mKsContentPage.setShareListener(new KsContentPage.KsShareListener() {

            @Override
            public void onClickShareButton(String shareData) {
                Log.d("ContentPage", "TestContentAllianceActivity onClickShareButton shareData: " + shareData);
                TestMediaShareActivity.launch(getActivity(),  TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(shareData));
            }
        });
    }

    /**
     * Maps materialType to a label: 1 is content, 2 is ad, 3 is third ad, and anything else is
     * unknown. For example, position 4 with materialType 2 and status Enter shows "item position:
     * 4", "item type: ad" and "item page: Enter". The video-status label is left as it was.
     */
    private void setFloatingPageStatus(KsContentPage.ContentItem contentItem, String pageStatus) {
        mItemPosition.setText("item position: " + contentItem.position);
        String type;
        if (contentItem.materialType == 1) {
            type = "content";
        } else if (contentItem.materialType == 2) {
            type = "ad";
        } else if (contentItem.materialType == 3) {
            type = "third ad";
        } else {
            type = "unknown";
        }
        mItemType.setText("item type: " + type);
        mItemPageStatus.setText("item page: " + pageStatus);
    }

    private void setFloatingVideoStatus(String status) {
        mItemVideoStatus.setText("item videoStatus: " + status);
    }
}
