/*
 * Shows a vertical list that mixes plain numbered rows with feed ads loaded through KsAdSDK, with
 * a load-more footer at the end. Each successful load appends fifteen rows to a shared list, where
 * null means a plain row and a KsFeedAd means an ad, and places the returned ads at random among
 * those fifteen. The adapter reads that same list to pick each position's view type. The recycler
 * view's load-more callback and a delayed first call both run requestAd. An ad's dislike callback
 * removes it from the list and refreshes the whole adapter.
 */
package com.kwad.demo.open.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.utils.ToastUtil;
import com.kwad.demo.open.view.LoadMoreRecyclerView;
import com.kwad.demo.open.view.LoadMoreView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class TestFeedRecyclerActivity extends Activity {
    private Context mContext;
    private LoadMoreRecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; null entries render as plain rows and non-null entries
     * as ads.
     */
    private List<KsFeedAd> mFeedList;
    private FeedRecyclerAdapter mFeedRecyclerAdapter;
    private long mPosId;
    /**
     * Bound to the main looper so the first request runs on the UI thread; its pending messages
     * are cleared in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The ad position id comes from the launching intent's posId extra, falling back to the
        // TestPosId entry when the extra is absent.
        mPosId = getIntent().getLongExtra("posId", TestPosId.POSID_ENTRY_TYPE4.posId);
        setContentView(R.layout.activity_test_feed_recycler);
        initView();
    }

    private void initView() {
        mRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.feed_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFeedList = new ArrayList<>();
        // The adapter keeps this same list instance, so rows added later in onFeedAdLoad appear
        // after notifyDataSetChanged without passing in a new list.
        mFeedRecyclerAdapter = new FeedRecyclerAdapter(this, mFeedList);
        mRecyclerView.setAdapter(mFeedRecyclerAdapter);
        // Fired by LoadMoreRecyclerView when the footer is reached; each call requests another
        // batch and appends it to the list.
        mRecyclerView.setLoadMoreListener(new LoadMoreRecyclerView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestAd(mPosId);
            }
        });

        // The first request runs 500 ms after setup; onDestroy removes it if the activity closes
        // first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAd(mPosId);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed first request.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void requestAd(long posId) {
        // Each request asks for three ads for the given position id.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(3) // 要请求的广告数量
                .build();
        /**
         * 信息流广告请求
         */
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Tells the footer the load failed before showing the error code and message.
                if (mRecyclerView != null) {
                    mRecyclerView.setLoadingError();
                }
                ToastUtil.showToast(mContext, "广告数据请求失败" + code + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // The footer is reset on every successful callback, even an empty one, before the
                // empty case returns without adding rows.
                if (mRecyclerView != null) {
                    mRecyclerView.setLoadingFinish();
                }
                if (adList == null || adList.isEmpty()) {
                    ToastUtil.showToast(mContext, "广告数据为空");
                    return;
                }
                // Fifteen null placeholders are appended per batch; they become plain rows because
                // getItemViewType maps null to the normal type.
                for (int i = 0; i < 15; i++) {
                    mFeedList.add(null);
                }
                int count = mFeedList.size();
                for (KsFeedAd ksFeedAd : adList) {
                    if (ksFeedAd == null) {
                        continue;
                    }
                    // The index is random within the batch just appended: with count 30,
                    // Math.random()*15 truncates to 0 through 14, so the ad lands at index 15
                    // through 29 and replaces a placeholder, leaving earlier batches untouched.
                    mFeedList.set((int) (Math.random() * 15) + count - 15, ksFeedAd);
                }
                // A full refresh rebinds every visible row, including the footer.
                mFeedRecyclerAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Holds the frame that receives an ad's feed view.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout mAdContainer;

        AdViewHolder(View itemView) {
            super(itemView);
            mAdContainer = (FrameLayout) itemView.findViewById(R.id.feed_container);
        }
    }

    private static class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        NormalViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    private static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            // LoadMoreView is created in code rather than inflated, so it is given explicit layout
            // params to span the list width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static class FeedRecyclerAdapter extends RecyclerView.Adapter {
        private List<KsFeedAd> mDataList;
        private Context mContext;

        /**
         * Source-only annotation used here to hold the three view-type constants; the footer uses
         * -1 so it cannot clash with the normal and ad types.
         */
        @Retention(RetentionPolicy.SOURCE)
        @Target(ElementType.PARAMETER)
        @interface ItemViewType {
            int ITEM_VIEW_TYPE_NORMAL = 0;
            int ITEM_VIEW_TYPE_AD = 1;
            int ITEM_VIEW_TYPE_LOAD_MORE = -1;
        }

        FeedRecyclerAdapter(Context context, List<KsFeedAd> dataList) {
            this.mContext = context;
            this.mDataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case FeedRecyclerAdapter.ItemViewType.ITEM_VIEW_TYPE_NORMAL:
                    viewHolder = new NormalViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.native_item_normal, parent, false));
                    break;
                case FeedRecyclerAdapter.ItemViewType.ITEM_VIEW_TYPE_AD:
                    viewHolder = new AdViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.feed_list_item_ad_container, parent, false));
                    break;
                case FeedRecyclerAdapter.ItemViewType.ITEM_VIEW_TYPE_LOAD_MORE:
                    viewHolder = new LoadMoreViewHolder(new LoadMoreView(mContext));
                    break;
                // Any other type falls back to a plain row.
                default:
                    viewHolder = new NormalViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.native_item_normal, parent, false));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer needs no data binding; its state is driven through setLoadingFinish and
            // setLoadingError.
            if (holder instanceof LoadMoreViewHolder) {
                return;
            }
            if (holder instanceof NormalViewHolder) {
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                // Plain rows show their adapter position, so the numbers follow the current list
                // order and shift after an ad is removed.
                normalViewHolder.textView.setText(String.format("RecyclerView item %d", position));
            } else if (holder instanceof AdViewHolder) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // An ad holder is only created for a position whose entry is non-null, so this
                // entry is an ad.
                KsFeedAd ksFeedAd = mDataList.get(position);

                // A new listener is set on each bind of this ad.
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // 广告被点击
                        ToastUtil.showToast(mContext, "广告点击回调");
                    }

                    @Override
                    public void onAdShow() {
                        // 广告控件已展示
                        ToastUtil.showToast(mContext, "广告曝光回调");
                    }

                    @Override
                    public void onDislikeClicked() {
                        // 消除广告
                        ToastUtil.showToast(mContext, "广告不喜欢回调");
                        // remove(Object) drops the first equal entry rather than an index, and the
                        // whole list is then refreshed so later rows move up by one.
                        mDataList.remove(ksFeedAd);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        ToastUtil.showToast(mContext, "广告展示下载合规弹窗");
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        ToastUtil.showToast(mContext, "广告关闭下载合规弹窗");
                    }
                });

                View feedView = ksFeedAd.getFeedView(mContext);
                // The feed view is added only when it has no parent; if it is already attached,
                // here or elsewhere, the holder's current contents are left as they are.
                if (feedView != null && feedView.getParent() == null) {
                    adViewHolder.mAdContainer.removeAllViews();
                    adViewHolder.mAdContainer.addView(feedView);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra item is counted for the load-more footer, so an empty list still shows the
            // footer.
            return mDataList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the data is the footer.
            if (position >= mDataList.size()) {
                return ItemViewType.ITEM_VIEW_TYPE_LOAD_MORE;
            }
            KsFeedAd feedAd = mDataList.get(position);
            // Null placeholders become plain rows and real ads get the ad type.
            return feedAd != null ? ItemViewType.ITEM_VIEW_TYPE_AD
                    : ItemViewType.ITEM_VIEW_TYPE_NORMAL;
        }

    }

}
