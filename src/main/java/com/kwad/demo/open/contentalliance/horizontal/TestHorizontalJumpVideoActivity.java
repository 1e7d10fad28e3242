/*
 * Lists horizontal video models from the SDK, scattered among numbered filler rows. The position
 * id comes from the "posId" intent extra. The first request runs 500 ms after setup, and later
 * requests run when the list view asks for more. Each non-empty result appends 15 rows, with null
 * as filler, then places the models at random slots within that batch. The adapter reads the same
 * list instance, so changing it and calling notifyDataSetChanged updates the screen. onDestroy
 * drops any pending delayed request.
 */
package com.kwad.demo.open.contentalliance.horizontal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.utils.ToastUtil;
import com.kwad.demo.open.view.LoadMoreListView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsHorizontalVideoModel;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class TestHorizontalJumpVideoActivity extends Activity {

    private LoadMoreListView mListView;
    private Context mContext;

    private HorizontalVideoListAdapter mHorizontalVideoListAdapter;
    /**
     * initView replaces this list. The adapter must hold the same instance that addFeedAdsList
     * changes, or new rows would not appear.
     */
    private List<KsHorizontalVideoModel> mVideoModelList = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed request runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private long mPosId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        // Falls back to the horizontal-feed position id when the extra is absent.
        mPosId = getIntent().getLongExtra("posId",
                TestPosId.POSID_HORIZONTAL_FEED_PAGE.posId);
        setContentView(R.layout.activity_test_feed_list);
        initView();
    }

    private long getTestPosId() {
        return mPosId;
    }

    private void initView() {
        mListView = findViewById(R.id.feed_list);
        // Created before the adapter so that both refer to one list.
        mVideoModelList = new ArrayList<>();
        mHorizontalVideoListAdapter = new HorizontalVideoListAdapter(this, mVideoModelList);
        mListView.setAdapter(mHorizontalVideoListAdapter);
        mListView.setLoadMoreListener(new LoadMoreListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestVideoFeed(getTestPosId());
            }
        });

        // If the activity is destroyed within the 500 ms, onDestroy removes this runnable before
        // it runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestVideoFeed(getTestPosId());
            }
        }, 500L);
    }

    /**
     * Calls do not check for one already in flight; each successful response appends its own batch
     * of 15 rows.
     */
    private void requestVideoFeed(long posId) {
        KsScene ksScene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadHorizontalVideoData(ksScene, new KsLoadManager.KsHorizontalVideoDataListener() {
            @Override
            public void onError(int code, String msg) {
                if (mListView != null) {
                    // Marks the load as failed, then toasts the code and message through the
                    // application context.
                    mListView.setLoadingError();
                }
                ToastUtil.showToast(mContext, "广告数据请求失败" + code + msg);
            }

            @Override
            public void onKsHorizontalVideoDataLoad(List<KsHorizontalVideoModel> list) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                // The loading state is cleared first, so a null or empty result ends loading
                // without adding rows.
                if (list == null || list.isEmpty()) {
                    ToastUtil.showToast(mContext, "广告数据为空");
                    return;
                }
                addFeedAdsList(list);
            }
        });
    }

    private void addFeedAdsList(List<KsHorizontalVideoModel> list) {
        // Append 15 placeholder rows and scatter the loaded models randomly among them
        for (int i = 0; i < 15; i++) {
            mVideoModelList.add(null);
        }

        int size = mVideoModelList.size();
        // Null models are skipped and their slots stay filler. With more than 15 non-null models
        // every slot fills, the probe below runs its 15 steps back to the starting slot, and the
        // model overwrites the one already there.
        for (KsHorizontalVideoModel model : list) {
            if (model == null) {
                continue;
            }
            // The index always falls inside the new batch. With 30 existing rows, size is 45 and
            // index ranges over 30..44, so earlier rows are never overwritten. A taken slot passes
            // the model on to the next free one in the batch.
            int index = (int) (Math.random() * 15) + size - 15;
            for (int n = 0; n < 15 && mVideoModelList.get(index) != null; n++) {
                // The probe wraps to the start of the batch: with size 45, a taken slot 44 moves
                // on to 30.
                index = index + 1 < size ? index + 1 : size - 15;
            }
            mVideoModelList.set(index, model);
        }
        mHorizontalVideoListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message this handler has posted.
        mHandler.removeCallbacksAndMessages(null);
    }

    private static class HorizontalVideoListAdapter extends BaseAdapter {
        @Override
        public int getViewTypeCount() {
            // Must cover both ItemViewType values, since getItemViewType returns 0 or 1 and
            // ListView recycles views by that type.
            return 2;
        }

        /**
         * Used as a holder for the two type constants and as a marker on the local in getView.
         */
        @interface ItemViewType {
            int ITEM_VIEW_TYPE_NORMAL = 0;
            int ITEM_VIEW_TYPE_VIDEO = 1;
        }

        private Context mContext;
        private List<KsHorizontalVideoModel> mVideoModels;

        HorizontalVideoListAdapter(Context context, List<KsHorizontalVideoModel> ksFeedAds) {
            mContext = context;
            mVideoModels = ksFeedAds;
        }

        @Override
        public int getCount() {
            return mVideoModels.size();
        }

        @Override
        public KsHorizontalVideoModel getItem(int position) {
            return mVideoModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids change whenever rows shift.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            KsHorizontalVideoModel item = getItem(position);
            // Null entries are filler rows and non-null entries are video rows.
            if (item != null) {
                return ItemViewType.ITEM_VIEW_TYPE_VIDEO;
            }
            return ItemViewType.ITEM_VIEW_TYPE_NORMAL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final KsHorizontalVideoModel ksFeedAd = getItem(position);
            @ItemViewType final int itemViewType = getItemViewType(position);
            if (itemViewType != ItemViewType.ITEM_VIEW_TYPE_VIDEO) {
                return getNormalItemView(convertView, parent, position);
            }
            return getVideoItemView(convertView, parent, ksFeedAd);
        }

        /**
         * Both kinds of row use the same layout and holder, so the tag cast always matches. The
         * click listener is set again on every bind, so a recycled view opens the model now shown.
         */
        private View getVideoItemView(View convertView, ViewGroup parent, final KsHorizontalVideoModel ksFeedAd) {
            final View finalConvertView;
            NormalViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new NormalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.native_item_normal, parent, false);
                viewHolder.textView = convertView.findViewById(R.id.tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NormalViewHolder) convertView.getTag();
            }
            finalConvertView = convertView;

            viewHolder.textView.setText(ksFeedAd.getTitle());
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // handleClick gets the row view's context, which comes from the activity given
                    // to the adapter, not the application context.
                    ksFeedAd.handleClick(finalConvertView.getContext());
                }
            });
            return convertView;
        }

        private View getNormalItemView(View convertView, ViewGroup parent, int position) {
            NormalViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new NormalViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.native_item_normal, parent, false);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NormalViewHolder) convertView.getTag();
            }
            // Filler rows are numbered by their absolute position, counting video rows. Because
            // the two view types are recycled separately, a filler row never keeps a click
            // listener set on a video row.
            viewHolder.textView.setText(String.format("ListView item %d", position));
            return convertView;
        }

        private static class NormalViewHolder {
            TextView textView;
        }
    }
}
