// Stand-in for the ad SDK's KsHotspotPage: a hot-list card of the scene's width and height showing
// the first three entries; a refresh brings the next issue of the list.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class KsHotspotPage {
    private final KsScene mScene;
    private final List<KsHotspotData> mHotList;
    private int mIssue = 1;
    /** The card made last, the one a refresh updates. */
    private TextView mView;

    KsHotspotPage(KsScene scene, List<KsHotspotData> hotList) {
        mScene = scene;
        mHotList = hotList;
    }

    public View getHotspotEntryView(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                mScene.width > 0 ? mScene.width : ViewGroup.LayoutParams.MATCH_PARENT,
                mScene.height > 0 ? mScene.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        mView = view;
        render();
        return view;
    }

    public void refresh() {
        mIssue++;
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
        mView.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        mView.setTextColor(night ? Color.WHITE : Color.BLACK);
        StringBuilder text = new StringBuilder("热榜 第" + mIssue + "期");
        for (int i = 0; i < 3 && i < mHotList.size(); i++) {
            text.append('\n').append(mHotList.get(i).getRank()).append(' ').append(mHotList.get(i).getName());
        }
        mView.setText(text);
    }
}
