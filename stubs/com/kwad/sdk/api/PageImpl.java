// Stand-in for the pages the ad SDK serves (content page, feed page, horizontal feeds): a plain
// support fragment that shows one item at a time and fires the page and video listeners as it is
// shown, hidden, resumed and paused. A page for a position id no load can serve (0 or below)
// reports a play error instead of playing.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class PageImpl implements KsContentPage, KsFeedPage, KsHorizontalFeedPage {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final KsScene mScene;
    private final String mName;
    private final boolean mFailed;
    private String mSchema;
    private int mBatch = 1;
    private int mPosition;
    private boolean mEntered;
    private boolean mShown;
    private boolean mPlaying;
    private PageListener mPageListener;
    private VideoListener mVideoListener;
    private KsShareListener mShareListener;
    private ExternalViewControlListener mExternalViewControlListener;
    private PageFragment mFragment;
    private LinearLayout mRoot;
    private TextView mItemView;
    private TextView mDetailView;

    PageImpl(KsScene scene, String name, String schema) {
        mScene = scene;
        mName = name;
        mSchema = schema;
        mFailed = scene.posId <= 0;
    }

    @Override
    public Fragment getFragment() {
        if (mFragment == null) {
            mFragment = new PageFragment();
            mFragment.mPage = this;
        }
        return mFragment;
    }

    @Override
    public void setPageListener(PageListener listener) {
        mPageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    @Override
    public void setShareListener(KsShareListener listener) {
        mShareListener = listener;
    }

    @Override
    public void setExternalViewControlListener(ExternalViewControlListener listener) {
        mExternalViewControlListener = listener;
    }

    @Override
    public boolean onBackPressed() {
        return closeDetail();
    }

    @Override
    public boolean onPageLeaveIntercept(KsPageLeaveClickListener listener) {
        if (!closeDetail()) {
            return false;
        }
        mHandler.post(listener::onPageLeaveClick);
        return true;
    }

    @Override
    public void tryToRefresh() {
        // Refreshing only bumps the batch number and goes back to the first item, with no new
        // content fetched, unlike the SDK's page, which reloads its feed.
        mBatch++;
        moveTo(0);
    }

    @Override
    public void refreshBySchema(String schema) {
        mSchema = schema;
        mBatch++;
        moveTo(0);
    }

    private ContentItem item() {
        ContentItem item = new ContentItem();
        item.id = mScene.posId + "-" + mBatch + "-" + mPosition;
        item.position = mPosition;
        // every fifth item is an ad
        item.materialType = mPosition % 5 == 4 ? 2 : 1;
        return item;
    }

    private String itemText() {
        String text = mName + " · 广告位 " + mScene.posId;
        if (mFailed) {
            return text + "\n加载失败";
        }
        text += "\n第" + mBatch + "批 第" + (mPosition + 1) + "条 " + (item().materialType == 2 ? "广告" : "视频");
        return mSchema == null ? text : text + "\n推送：" + mSchema;
    }

    private View createView(Context context) {
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mItemView = new TextView(context);
        mItemView.setMinHeight(dp(context, 200));
        mItemView.setOnClickListener(v -> openDetail());
        mDetailView = new TextView(context);
        mDetailView.setVisibility(View.GONE);
        mRoot.addView(mItemView);
        mRoot.addView(mDetailView);
        // Items advance only through this button, where the SDK's content page moves on as the
        // user swipes through its video feed.
        mRoot.addView(button(context, "下一条", v -> moveTo(mPosition + 1)));
        mRoot.addView(button(context, "分享", v -> share()));
        render();
        if (mExternalViewControlListener != null) {
            mExternalViewControlListener.addView(mRoot);
        }
        return mRoot;
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    void render() {
        if (mRoot == null) {
            return;
        }
        boolean night = KsAdSDK.sThemeMode != 0;
        mRoot.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        mItemView.setTextColor(night ? Color.WHITE : Color.BLACK);
        mItemView.setText(itemText());
    }

    private void openDetail() {
        mDetailView.setText("详情：" + itemText());
        mDetailView.setVisibility(View.VISIBLE);
    }

    private boolean closeDetail() {
        if (mDetailView == null || mDetailView.getVisibility() != View.VISIBLE) {
            return false;
        }
        mDetailView.setVisibility(View.GONE);
        return true;
    }

    private void share() {
        if (mShareListener == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("posId", mScene.posId);
        data.put("videoDesc", itemText());
        data.put("mediaShareUrl", "kscu://share/?item=" + item().id);
        mShareListener.onClickShareButton(new JSONObject(data).toString());
    }

    private void moveTo(int position) {
        boolean shown = mShown;
        leave();
        closeDetail();
        mPosition = position;
        if (shown) {
            show();
        } else {
            render();
        }
    }

    void show() {
        if (mShown) {
            return;
        }
        mShown = true;
        KsAdSDK.sCurrentPage = this;
        render();
        ContentItem item = item();
        if (mEntered) {
            if (mPageListener != null) {
                mPageListener.onPageResume(item);
            }
            resumeVideo();
            return;
        }
        mEntered = true;
        if (mPageListener != null) {
            mPageListener.onPageEnter(item);
        }
        if (mFailed) {
            if (mVideoListener != null) {
                mVideoListener.onVideoPlayError(item, KsLoadManager.ERROR_POS_ID, 0);
            }
            return;
        }
        // Playing is only a flag here with no real video behind it, so nothing ever reports an
        // item's video finishing.
        mPlaying = true;
        if (mVideoListener != null) {
            mVideoListener.onVideoPlayStart(item);
        }
    }

    void hide() {
        if (!mShown) {
            return;
        }
        mShown = false;
        if (KsAdSDK.sCurrentPage == this) {
            KsAdSDK.sCurrentPage = null;
        }
        if (mPageListener != null) {
            mPageListener.onPagePause(item());
        }
        pauseVideo();
    }

    void pauseVideo() {
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        if (mVideoListener != null) {
            mVideoListener.onVideoPlayPaused(item());
        }
    }

    void resumeVideo() {
        if (mPlaying || mFailed || !mShown) {
            return;
        }
        mPlaying = true;
        if (mVideoListener != null) {
            mVideoListener.onVideoPlayResume(item());
        }
    }

    private void leave() {
        hide();
        if (mEntered) {
            mEntered = false;
            if (mPageListener != null) {
                mPageListener.onPageLeave(item());
            }
        }
    }

    /** The page's fragment: shown while resumed, not hidden and (in a pager) the current page. */
    public static class PageFragment extends Fragment {
        PageImpl mPage;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return mPage == null ? new View(inflater.getContext()) : mPage.createView(inflater.getContext());
        }

        @Override
        public void onResume() {
            super.onResume();
            update();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mPage != null) {
                mPage.hide();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            update();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            update();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (mPage != null) {
                mPage.leave();
                if (mPage.mExternalViewControlListener != null) {
                    mPage.mExternalViewControlListener.removeView(mPage.mRoot);
                }
            }
        }

        private void update() {
            if (mPage == null) {
                return;
            }
            if (isResumed() && !isHidden() && getUserVisibleHint()) {
                mPage.show();
            } else {
                mPage.hide();
            }
        }
    }
}
