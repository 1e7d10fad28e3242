package com.kwad.demo.open.splash;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 开屏广告. Holds the splash ad that is showing; the splash screen clears it on a click or a show
 * error.
 */
public class SplashAd {
    public static KsSplashScreenAd ksSplashScreenAd;
}
