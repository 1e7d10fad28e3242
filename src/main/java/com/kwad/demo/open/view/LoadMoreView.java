/*
 * A centred text footer showing the idle, loading or error state. Both load-more lists drive it
 * through setStatus.
 */
package com.kwad.demo.open.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.utils.ViewUtil;

/**
 * 列表底部的加载更多: shows whether the list is loading, failed or can load more.
 */
public class LoadMoreView extends TextView {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_ERROR = 2;

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 48 dp, which is 96 px at density 2.
        setMinHeight(ViewUtil.dip2px(context, 48));
        setStatus(STATUS_IDLE);
    }

    public void setStatus(int status) {
        if (status == STATUS_LOADING) {
            setText(R.string.test_load_more_loading);
        } else if (status == STATUS_ERROR) {
            setText(R.string.test_load_more_error);
        } else {
            // Any value other than loading or error shows the idle text.
            setText(R.string.test_load_more_idle);
        }
    }
}
