/*
 * Shows the same mix as the RecyclerView version, but in a ListView: 20 plain text rows plus
 * entry-element cards from the ad SDK, added as each asynchronous load returns. initView finds the
 * list and buttons, then initData fills the adapter and requests eight elements. Each success
 * callback stores the element for the refresh button, attaches logging and share listeners,
 * inserts a card, and notifies the adapter. Failures only show a toast.
 */
package com.kwad.demo.open.contentalliance.entry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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

public class TestEntryMixedListFragment extends Fragment {

    private static final String TAG = "TestEntryMixedFragment";
    private ListView mListView;
    /**
     * Grows only inside onEntryLoad; its size after each add decides where the new card goes, and
     * refresh iterates it.
     */
    private List<KsEntryElement> mEntryElements = new ArrayList<>();
    private EntryListAdapter mListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned root.
        View rootView = View.inflate(getContext(), R.layout.test_activity_entry, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initData calls setAdapter on mListView, which is assigned only in
        // initView.
        initView();
        initData();
    }


    private void initView() {
        mListView = (ListView) getView().findViewById(R.id.test_entry_listView);

        getView().findViewById(R.id.demo_refreshBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no element has loaded, the click is a no-op.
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

        mListAdapter = new EntryListAdapter(getActivity());
        List<EntryCardModel> cardModelList = new ArrayList<>();
        // Twenty plain rows numbered 0 to 19 form the base list.
        for (int i = 0; i < 20; i++) {
            String data = "我是测试数据" + i;
            EntryCardModel item = new EntryCardModel();
            item.mCardType = EntryListAdapter.DemoCardType.TYPE_NORMAL;
            item.mTitle = data;
            cardModelList.add(item);
        }

        mListAdapter.setListData(cardModelList);
        mListView.setAdapter(mListAdapter);

        // Four position ids, each listed twice, give eight separate load requests whose callbacks
        // may return in any order.
        TestPosId[] testPosIds = {TestPosId.POSID_ENTRY_TYPE1, TestPosId.POSID_ENTRY_TYPE2, TestPosId.POSID_ENTRY_TYPE3, TestPosId.POSID_ENTRY_TYPE4,
                TestPosId.POSID_ENTRY_TYPE1, TestPosId.POSID_ENTRY_TYPE2, TestPosId.POSID_ENTRY_TYPE3, TestPosId.POSID_ENTRY_TYPE4};
        for (TestPosId testPosId : testPosIds) {
            addEntryElement(testPosId.posId);
        }
    }



    private void addEntryElement(long posId) {
        // Kept final so the success callback can put the same scene into the card; its width is
        // set to the screen width before loading.
        final KsScene scene = new KsScene.Builder(posId).build();
        scene.setWidth(ViewUtil.getScreenWidth(getActivity()));
        KsAdSDK.getLoadManager().loadEntryElement(scene, new KsLoadManager.EntryElementListener<KsEntryElement>() {

            @Override
            public void onError(int code, String msg) {
                // Guards against a callback that lands after detach or during finish, when
                // getActivity can be null.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), "加载入口组件失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEntryLoad(KsEntryElement mEntryElement) {
                // A null result adds neither an element nor a card.
                if (null != mEntryElement) {
                    mEntryElements.add(mEntryElement);
                    EntryCardModel item = new EntryCardModel();
                    item.mCardType = EntryListAdapter.DemoCardType.TYPE_KS;
                    item.mEntryElement = mEntryElement;
                    item.mScene = scene;
                    initElementListener(mEntryElement);
                    // Slide auto-open is enabled only for elements whose entry view type is 5.
                    if (mEntryElement.getEntryViewType() == 5) {
                        mEntryElement.setEnableSlideAutoOpen(true);
                    }
                    // The argument order is item then position, unlike the RecyclerView adapter;
                    // the first success passes 11, the next 12, up to 18 for the eighth.
                    mListAdapter.addData(item, mEntryElements.size() + 10);
                    // The explicit notifyDataSetChanged asks the ListView to redraw so the
                    // inserted card shows.
                    mListAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * All three listeners go on the one element; video and page events are only logged.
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
                // Opens the share screen under the content-page position id, with the share string
                // wrapped in KsShareData.
                TestMediaShareActivity.launch(getActivity(), TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(shareInfo));
            }
        });
    }

}
