package com.kwad.demo.open.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView with a load-more footer: once it holds rows and the footer comes into view, it asks its
 * listener for more, once, until setLoadingFinish or setLoadingError ends that load.
 */
public class LoadMoreListView extends ListView {
    private final LoadMoreView mFooter;
    private ILoadMoreListener mLoadMoreListener;
    private boolean mLoading;

    public interface ILoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new LoadMoreView(context);
        addFooterView(mFooter, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the footer is the last item; rows exist when there is more than the footer
                if (!mLoading && mLoadMoreListener != null && totalItemCount > getFooterViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    mLoading = true;
                    mFooter.setStatus(LoadMoreView.STATUS_LOADING);
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(ILoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadingFinish() {
        mLoading = false;
        mFooter.setStatus(LoadMoreView.STATUS_IDLE);
    }

    public void setLoadingError() {
        mLoading = false;
        mFooter.setStatus(LoadMoreView.STATUS_ERROR);
    }
}
