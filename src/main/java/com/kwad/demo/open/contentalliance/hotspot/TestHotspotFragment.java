/*
 * Shows a RecyclerView of 40 placeholder rows and inserts a hotspot entry view loaded from KsAdSDK
 * at position 10. onViewCreated runs in a fixed order: bind the buttons, build mFeedList, give the
 * adapter a copy of it, then request the hotspot page. The load callback stores the page, attaches
 * its video, page and share listeners, inserts a TestHotspotMode holding it into mFeedList, and
 * pushes the whole list to the adapter again. The adapter chooses the row type by whether an item
 * holds a page. The refresh button refreshes the loaded page, and the other button switches the
 * demo theme mode.
 */
package com.kwad.demo.open.contentalliance.hotspot;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.DemoThemeModeManager;
import com.kwad.demo.open.contentalliance.share.KsShareData;
import com.kwad.demo.open.contentalliance.share.TestMediaShareActivity;
import com.kwad.demo.open.utils.ViewUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsHotspotPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

public class TestHotspotFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TestHotspotFragment";
    private RecyclerView mRecyclerView;
    private View mRefreshBtn;
    private View mSwitchModeBtn;
    /**
     * The fragment's own row list; the adapter keeps a separate copy, so changes here appear only
     * after updateData.
     */
    private List<TestHotspotMode> mFeedList;
    private FeedRecyclerAdapter mRecyclerAdapter;
    /**
     * Null until the load succeeds, so tapping refresh before then does nothing.
     */
    private KsHotspotPage mKsHotspotPage;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_test_recycler_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter copies mFeedList in its constructor, so the data must exist
        // first. The load comes last because its callback inserts into mFeedList and calls
        // mRecyclerAdapter.
        initView(view);
        initTestData();
        intRecyclerView();
        loadKSHotspotPage();
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.test_recycler_view);
        mRefreshBtn = view.findViewById(R.id.test_refresh_btn);
        mRefreshBtn.setOnClickListener(this);
        mSwitchModeBtn = view.findViewById(R.id.test_switch_theme_mode_button);
        mSwitchModeBtn.setOnClickListener(this);
    }

    private void initTestData() {

        mFeedList = new ArrayList<>();
        // Builds 40 plain rows titled with the suffixes 0 to 39; none has a page, so all use the
        // normal row type.
        for (int i = 0; i < 40; i++) {
            TestHotspotMode data = new TestHotspotMode();
            data.mTitle = "测试数据" + i;
            mFeedList.add(data);
        }
    }

    private void intRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecyclerAdapter = new FeedRecyclerAdapter(this.getContext(), mFeedList);
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == mRefreshBtn) {
            if (mKsHotspotPage != null) {
                mKsHotspotPage.refresh();
            }
        } else if (v == mSwitchModeBtn) {
            DemoThemeModeManager.switchThemeMode(getContext());
        }
    }

    private void loadKSHotspotPage() {
        // The width is the screen width and the height is 300 dp converted to pixels by
        // ViewUtil.dip2px, which sizes the embedded entry view.
        KsScene scene = new KsScene.Builder(TestPosId.POSID_HOTSPOT_PAGE.posId)
                .width(ViewUtil.getScreenWidth(getActivity()))
                .height(ViewUtil.dip2px(getContext(), 300))
                .build();
        KsAdSDK.getLoadManager().loadHotspotPage(scene, new KsLoadManager.KsHotSpotPageListener() {
            @Override
            public void onError(int code, String msg) {
                // getActivity is null once the fragment is detached, so both checks are needed
                // before the activity is used as a toast context.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toast.makeText(getActivity(), "加载热榜组件失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onKsHotspotPageLoad(KsHotspotPage ksHotspotPage) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Kept so the refresh button can reach the page later.
                mKsHotspotPage = ksHotspotPage;
                TestHotspotMode data = new TestHotspotMode();
                data.mKsHotspotPage = ksHotspotPage;
                // The listeners are attached before the entry row is shown, so the earliest play
                // and page events are logged.
                initElementListener(mKsHotspotPage);
                // Inserting at 10 moves placeholders 10 to 39 down by one, giving 41 rows. Index
                // 10 is valid only because the list already holds at least 10 items.
                mFeedList.add(10, data);
                // updateData replaces the adapter's copy and redraws everything, since the adapter
                // has no single-item insert.
                mRecyclerAdapter.updateData(mFeedList);
            }
        });
    }


    private void initElementListener(KsHotspotPage ksHotspotPage) {
        // These video callbacks only log the content item. The error callback ignores its two int
        // arguments.
        ksHotspotPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayStart item =" + contentItem);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayPaused item =" + contentItem);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayResume item =" + contentItem);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onVideoPlayCompleted item =" + contentItem);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                Log.d(TAG, "onVideoPlayError item =" + contentItem);
            }
        });

        ksHotspotPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onPageEnter item =" + contentItem);

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onPageResume item =" + contentItem);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onPagePause item =" + contentItem);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                Log.d(TAG, "onPageLeave item =" + contentItem);
            }
        });
        // A share tap opens TestMediaShareActivity with the content page position id and the raw
        // share string wrapped in KsShareData. It is skipped when the fragment has no activity.
        ksHotspotPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d(TAG, "ContentPage onClickShareButton onClickShareButton shareData: " + shareData);
                if (getActivity() != null) {
                    TestMediaShareActivity.launch(getActivity(), TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(shareData));
                }
            }
        });
    }


    /**
     * Has two row types: plain text rows and a frame that hosts the hotspot entry view. Both types
     * share the RecyclerViewHolder base.
     */
    private static class FeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        /**
         * Source-only annotation marking int parameters that hold one of the two view-type
         * constants below.
         */
        @Retention(RetentionPolicy.SOURCE)
        @Target(ElementType.PARAMETER)
        @interface ItemViewType {
            int ITEM_VIEW_TYPE_NORMAL = 0;
            int ITEM_VIEW_TYPE_KS = 1;
        }

        private final Context mContext;

        private final List<TestHotspotMode> mDataList = new ArrayList<>();

        public FeedRecyclerAdapter(Context context, List<TestHotspotMode> data) {
            mContext = context;
            // Copies the given list, so later edits to the caller's list do not show until
            // updateData is called.
            mDataList.addAll(data);
        }

        public void updateData(List<TestHotspotMode> dataList) {
            mDataList.clear();
            mDataList.addAll(dataList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @ItemViewType int viewType) {
            // Any type other than the KS type falls back to the normal text row.
            if (viewType != ItemViewType.ITEM_VIEW_TYPE_KS) {
                return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.test_item_normal, parent, false));
            }
            return new KSViewHolder(LayoutInflater.from(mContext).inflate(R.layout.test_item_ks_view_container, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            TestHotspotMode data = mDataList.get(position);
            if (holder instanceof KSViewHolder) {
                KSViewHolder ksHolder = (KSViewHolder) holder;
                // Every bind asks the page for its entry view and swaps it into the container
                // after removing old children. A null view leaves whatever the container already
                // held.
                View view = data.mKsHotspotPage.getHotspotEntryView(mContext);
                if (view != null) {
                    ksHolder.mKsContainer.removeAllViews();
                    ksHolder.mKsContainer.addView(view);
                }
            } else if (holder instanceof NormalViewHolder) {
                NormalViewHolder normalHolder = (NormalViewHolder) holder;
                normalHolder.textView.setText(data.mTitle);
            }
        }

        @Override
        public int getItemViewType(int position) {
            TestHotspotMode data = mDataList.get(position);
            // The type is chosen only by whether the item holds a page: placeholder rows have
            // none, and the inserted row has one.
            if (data.mKsHotspotPage == null) {
                return ItemViewType.ITEM_VIEW_TYPE_NORMAL;
            }
            return ItemViewType.ITEM_VIEW_TYPE_KS;
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    /**
     * Common base so the adapter's generic type covers both holder kinds.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class NormalViewHolder extends RecyclerViewHolder {

        final TextView textView;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    private static class KSViewHolder extends RecyclerViewHolder {
        /**
         * Frame that receives the entry view on each bind.
         */
        private final FrameLayout mKsContainer;

        public KSViewHolder(@NonNull View itemView) {
            super(itemView);
            mKsContainer = itemView.findViewById(R.id.test_ks_view_container);
        }
    }

}
