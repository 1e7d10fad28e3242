// Stand-in for the ad SDK's entry point KsAdSDK: init, the load manager (null until init), the day
// or night mode its pages use, and pause/resume of the player on the page shown.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static SdkConfig sConfig;
    static int sThemeMode;
    /** The page shown last, whose player pause/resume reach. */
    static PageImpl sCurrentPage;
    private static KsLoadManager sLoadManager;

    public static boolean init(Context context, SdkConfig config) {
        sConfig = config;
        sLoadManager = new KsLoadManager(context.getPackageName());
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }

    /** 0: day, any other value: night; the page shown takes it at once, others when shown. */
    public static void setThemeMode(int mode) {
        sThemeMode = mode;
        if (sCurrentPage != null) {
            sCurrentPage.render();
        }
    }

    public static void pauseCurrentPlayer() {
        if (sCurrentPage != null) {
            sCurrentPage.pauseVideo();
        }
    }

    public static void resumeCurrentPlayer() {
        if (sCurrentPage != null) {
            sCurrentPage.resumeVideo();
        }
    }
}
