// Stand-in for the ad SDK's KsFeedAd: one feed ad view (made once) that reports its first show,
// a tap on the ad and a tap on its "不感兴趣" (dislike) control.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view is built once and the same view is returned on later calls. onAdShow fires on the first
 * attach to a window that happens while a listener is set, and the two download-tips callbacks are
 * never called here.
 */
public class KsFeedAd {
    private final String mTitle;
    private AdInteractionListener mListener;
    private View mView;
    private boolean mShown;

    KsFeedAd(String title) {
        mTitle = title;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public View getFeedView(Context context) {
        if (mView != null) {
            return mView;
        }
        LinearLayout view = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        title.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked();
            }
        });
        TextView dislike = new TextView(context);
        dislike.setText("不感兴趣");
        dislike.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDislikeClicked();
            }
        });
        view.addView(title);
        view.addView(dislike);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mShown && mListener != null) {
                    mShown = true;
                    mListener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        mView = view;
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
