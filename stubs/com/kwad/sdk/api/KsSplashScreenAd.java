// Stand-in for the ad SDK's KsSplashScreenAd: a splash view that must be laid out full screen
// (else onAdShowError); once shown it reports onAdShowStart and, after a countdown on the main
// looper, onAdShowEnd; its "跳过" control skips and a tap on the ad is a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class KsSplashScreenAd {
    static final long SHOW_MILLIS = 5000;
    static final int ERROR_NOT_FULL_SCREEN = 40002;

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return new SplashView(context, listener);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private static class SplashView extends FrameLayout {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final SplashScreenAdInteractionListener mListener;
        private final Runnable mEnd;
        private boolean mLaidOut;

        SplashView(Context context, SplashScreenAdInteractionListener listener) {
            super(context);
            mListener = listener;
            mEnd = listener::onAdShowEnd;
            setBackgroundColor(Color.DKGRAY);
            // A tap only reports onAdClicked here, while the SDK's splash view also opens the ad's
            // landing page or download; this stub never fires the three download-tips callbacks.
            setOnClickListener(v -> listener.onAdClicked());
            TextView ad = new TextView(context);
            ad.setText(KsAdSDK.sConfig == null || KsAdSDK.sConfig.appName == null ? "开屏广告" : KsAdSDK.sConfig.appName);
            ad.setTextColor(Color.WHITE);
            addView(ad, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView skip = new TextView(context);
            skip.setText("跳过");
            skip.setTextColor(Color.WHITE);
            skip.setOnClickListener(v -> {
                mHandler.removeCallbacks(mEnd);
                listener.onSkippedAd();
            });
            addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (mLaidOut) {
                return;
            }
            mLaidOut = true;
            View window = getRootView();
            if (getWidth() < window.getWidth() || getHeight() < window.getHeight()) {
                mHandler.post(() -> mListener.onAdShowError(ERROR_NOT_FULL_SCREEN, "开屏广告容器不是全屏"));
                return;
            }
            mHandler.post(mListener::onAdShowStart);
            mHandler.postDelayed(mEnd, SHOW_MILLIS);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            mHandler.removeCallbacks(mEnd);
        }
    }
}
