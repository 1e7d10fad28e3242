// Stand-in for the ad SDK's KsFeedPage: a feed page (a fragment) with its listeners.
package com.kwad.sdk.api;

import android.support.v4.app.Fragment;

public interface KsFeedPage {
    Fragment getFragment();

    void setPageListener(KsContentPage.PageListener listener);

    void setVideoListener(KsContentPage.VideoListener listener);

    void setShareListener(KsContentPage.KsShareListener listener);

    boolean onBackPressed();
}
