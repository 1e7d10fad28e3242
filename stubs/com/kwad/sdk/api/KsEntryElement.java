// Stand-in for the ad SDK's KsEntryElement: an entry card whose style (1 to 5) follows its scene's
// position id and whose width is the scene's; a tap asks the host to open the content page.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class KsEntryElement {
    private final KsScene mScene;
    private int mBatch = 1;
    private boolean mSlideAutoOpen;
    /** The card made last, the one a refresh updates. */
    private TextView mView;

    KsEntryElement(KsScene scene) {
        mScene = scene;
    }

    public int getEntryViewType() {
        return (int) ((mScene.posId - 1) % 5) + 1;
    }

    public View getEntryView(Context context, OnFeedClickListener listener) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                mScene.width > 0 ? mScene.width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(v -> listener.handleFeedClick(0, getEntryViewType(), v));
        mView = view;
        render();
        return view;
    }

    public void refresh() {
        mBatch++;
        render();
    }

    public void setEnableSlideAutoOpen(boolean enable) {
        mSlideAutoOpen = enable;
        render();
    }

    // The card plays no video and opens no page of its own, so these listeners are never called.
    public void setPageListener(KsContentPage.PageListener listener) {
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
    }

    public void setShareListener(KsContentPage.KsShareListener listener) {
    }

    private void render() {
        if (mView == null) {
            return;
        }
        boolean night = KsAdSDK.sThemeMode != 0;
        mView.setBackgroundColor(night ? Color.BLACK : Color.LTGRAY);
        mView.setTextColor(night ? Color.WHITE : Color.BLACK);
        mView.setText("入口组件 样式" + getEntryViewType() + " · 第" + mBatch + "批"
                + (mSlideAutoOpen ? " · 滑动自动打开" : ""));
    }

    public interface OnFeedClickListener {
        void handleFeedClick(int position, int clickElementType, View sourceView);
    }
}
