// Stand-in for the ad SDK's KsContentPage: the content page (a fragment) and the listener types
// that the content, feed, horizontal, entry and hotspot pieces share.
package com.kwad.sdk.api;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public interface KsContentPage {
    Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setShareListener(KsShareListener listener);

    /** True when the page used the back press itself (it closes its open detail). */
    boolean onBackPressed();

    /** True when the page holds back the leaving; it then calls the listener once it lets go. */
    boolean onPageLeaveIntercept(KsPageLeaveClickListener listener);

    void tryToRefresh();

    void refreshBySchema(String schema);

    class ContentItem {
        public String id;
        /** 0-based place of the item in the page. */
        public int position;
        /** 1: content, 2: ad. */
        public int materialType;

        @Override
        public String toString() {
            return "ContentItem{id=" + id + ", position=" + position + ", materialType=" + materialType + "}";
        }
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    interface KsPageLeaveClickListener {
        void onPageLeaveClick();
    }

    interface ExternalViewControlListener {
        void addView(ViewGroup viewGroup);

        void removeView(ViewGroup viewGroup);
    }
}
