/*
 * Shows a vertical RecyclerView of 20 plain text rows and mixes in entry-element cards from the ad
 * SDK as their loads complete. onViewCreated wires the views, then builds the data: initData fills
 * the adapter and starts eight asynchronous loads. Each successful load callback records the
 * element in mEntryElements, attaches logging and share listeners, and hands a new card to the
 * adapter. The refresh button acts only on elements that have already arrived, and a failed load
 * shows a toast and adds nothing.
 */
package com.kwad.demo.open.contentalliance.entry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.DemoThemeModeManager;
import com.kwad.demo.open.contentalliance.share.KsShareData;
import com.kwad.demo.open.contentalliance.share.TestMediaShareActivity;
import com.kwad.demo.open.utils.ViewUtil;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class TestEntryMixedFragment extends Fragment {

    private static final String TAG = "TestEntryMixedFragment";
    private RecyclerView mRecyclerView;
    /**
     * Elements loaded so far, in callback order; its size right after each add picks the new
     * card's position, and the refresh button walks it.
     */
    private List<KsEntryElement> mEntryElements = new ArrayList<>();
    private EntryRecyclerAdapter mListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent view; the fragment framework attaches the returned view.
        View rootView = View.inflate(getContext(), R.layout.activity_test_entry_mixed, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initData calls setAdapter on mRecyclerView, which stays
        // null until initView looks it up.
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.demo_window_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        getView().findViewById(R.id.demo_refreshBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means no load has succeeded yet, so the click does nothing.
                if (!mEntryElements.isEmpty()) {
                    for (KsEntryElement element : mEntryElements) {
                        element.refresh();
                    }
                }
            }
        });

        getView().findViewById(R.id.ksad_switch_theme_mode_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DemoThemeModeManager.switchThemeMode(getContext());
            }
        });

    }

    private void initData() {
        mListAdapter = new EntryRecyclerAdapter();
        List<EntryCardModel> cardModelList = new ArrayList<>();
        // Twenty placeholder rows, indices 0 to 19, among which the entry cards are placed.
        for (int i = 0; i < 20; i++) {
            String data = "我是测试数据" + i;
            EntryCardModel item = new EntryCardModel();
            item.mCardType = EntryRecyclerAdapter.DemoCardType.TYPE_NORMAL;
            item.mTitle = data;
            cardModelList.add(item);
        }

        mListAdapter.setDataList(cardModelList);
        mRecyclerView.setAdapter(mListAdapter);

        // Each of the four position ids appears twice, so eight independent loads start, and up to
        // eight entry cards can appear in whatever order the callbacks return.
        TestPosId[] testPosIds = {TestPosId.POSID_ENTRY_TYPE1, TestPosId.POSID_ENTRY_TYPE2, TestPosId.POSID_ENTRY_TYPE3, TestPosId.POSID_ENTRY_TYPE4,
                TestPosId.POSID_ENTRY_TYPE1, TestPosId.POSID_ENTRY_TYPE2, TestPosId.POSID_ENTRY_TYPE3, TestPosId.POSID_ENTRY_TYPE4};
        for (TestPosId testPosId : testPosIds) {
            addEntryElement(testPosId.posId);
        }
    }

    private void addEntryElement(long posId) {
        // The scene is final so the callback can store it in the card next to the element it
        // produced; its width is set to the screen width before the load is requested.
        final KsScene scene = new KsScene.Builder(posId).build();
        scene.setWidth(ViewUtil.getScreenWidth(getActivity()));
        KsAdSDK.getLoadManager().loadEntryElement(scene, new KsLoadManager.EntryElementListener<KsEntryElement>() {

            @Override
            public void onError(int code, String msg) {
                // The callback can come after the fragment detaches or while the activity is
                // finishing; the toast is skipped then, since getActivity may return null.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), "加载入口组件失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEntryLoad(KsEntryElement mEntryElement) {
                // A null element is dropped, so nothing reaches the list or the adapter.
                if (null != mEntryElement) {
                    mEntryElements.add(mEntryElement);
                    EntryCardModel item = new EntryCardModel();
                    item.mCardType = EntryRecyclerAdapter.DemoCardType.TYPE_KS;
                    item.mEntryElement = mEntryElement;
                    item.mScene = scene;
                    initElementListener(mEntryElement);
                    // Only elements reporting entry view type 5 get slide auto-open enabled.
                    if (mEntryElement.getEntryViewType() == 5) {
                        mEntryElement.setEnableSlideAutoOpen(true);
                    }
                    // The position is computed after the add, so the first loaded element is
                    // passed 11, the second 12, and the eighth 18; all stay below the 20 plain
                    // rows, and cards follow one another in load order.
                    mListAdapter.addData(mEntryElements.size() + 10, item);
                }
            }
        });
    }

    /**
     * Video and page callbacks only log the content item, while the share callback opens the share
     * screen.
     */
    private void initElementListener(KsEntryElement entryElement) {
        entryElement.setVideoListener(new KsContentPage.VideoListener() {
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
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int position) {
                Log.d(TAG, "onVideoPlayError item =" + contentItem);
            }
        });


        entryElement.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPageEnter item =" + item);

            }

            @Override
            public void onPageResume(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPageResume item =" + item);
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPagePause item =" + item);
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem item) {
                Log.d(TAG, "onPageLeave item =" + item);

            }
        });


        entryElement.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareInfo) {
                Log.d(TAG, "ContentPage onClickShareButton onClickShareButton shareData: " + shareInfo);
                // Uses the content-page position id rather than the entry's own id, and wraps the
                // raw share string in KsShareData.
                TestMediaShareActivity.launch(getActivity(), TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(shareInfo));
            }
        });
    }
}
