// Stand-in for the ad SDK's KsHorizontalFeedPage: a horizontal feed page (a fragment).
package com.kwad.sdk.api;

import android.support.v4.app.Fragment;

public interface KsHorizontalFeedPage {
    Fragment getFragment();

    void setVideoListener(KsContentPage.VideoListener listener);

    /** The page hands its root to this listener when its view is made and when it goes. */
    void setExternalViewControlListener(KsContentPage.ExternalViewControlListener listener);

    boolean onBackPressed();
}
