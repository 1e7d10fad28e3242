/*
 * Detects the end of the list after each scroll and fires onLoadMore once. mLoading blocks repeats
 * until a finish or error call. The footer's status lives in mStatus, so a footer view attached
 * later, for example a recycled one, is set to the current state.
 */
package com.kwad.demo.open.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView whose adapter ends with a LoadMoreView: once it holds rows and that last item comes
 * into view, it asks its listener for more, once, until setLoadingFinish or setLoadingError ends
 * that load. Needs a LinearLayoutManager.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private ILoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    /**
     * Last status set, applied to any footer view attached after the change.
     */
    private int mStatus = LoadMoreView.STATUS_IDLE;

    public interface ILoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListener(ILoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The count includes the footer item, so count 21 means 20 rows plus the footer.
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        // Any other layout manager fails this cast.
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // count > 1 requires at least one row besides the footer. With 21 items, last visible
        // position 20 fires the load.
        if (!mLoading && mLoadMoreListener != null && count > 1 && lastVisible == count - 1) {
            mLoading = true;
            setStatus(LoadMoreView.STATUS_LOADING);
            mLoadMoreListener.onLoadMore();
        }
    }

    public void setLoadingFinish() {
        mLoading = false;
        setStatus(LoadMoreView.STATUS_IDLE);
    }

    public void setLoadingError() {
        mLoading = false;
        setStatus(LoadMoreView.STATUS_ERROR);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Footer views are recycled, so each one is brought up to the current status whenever it
        // is attached.
        if (child instanceof LoadMoreView) {
            ((LoadMoreView) child).setStatus(mStatus);
        }
    }

    private void setStatus(int status) {
        mStatus = status;
        // Only attached children are updated here; detached ones catch up in
        // onChildAttachedToWindow.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LoadMoreView) {
                ((LoadMoreView) getChildAt(i)).setStatus(status);
            }
        }
    }
}
