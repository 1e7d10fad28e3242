/*
 * A demo screen for one entry element position id, passed in the launch intent. onCreate reads the
 * id, wires the refresh and theme buttons, and then fills the ListView with 20 placeholder rows.
 * It then asks the SDK load manager for an entry element for that id. On success it attaches
 * logging and share listeners, enables slide auto-open for entry view type 5, and adds an element
 * row to the adapter. The loaded element is kept in a field so that the refresh button can call
 * refresh on it.
 */
package com.kwad.demo.open.contentalliance.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.DemoThemeModeManager;
import com.kwad.demo.open.contentalliance.base.TestBaseActivity;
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

public class TestEntryActivity extends TestBaseActivity {

    private static final String TAG = "TestEntryActivity";
    /**
     * The same literal key is used by the adapters when they pass the position id on to the
     * content page.
     */
    public static final String KEY_POS_ID = "KEY_POS_ID";

    /**
     * This stays 0 when the intent has no extras.
     */
    private long mPosId;
    private EntryListAdapter mListAdapter;
    private ListView mListView;
    /**
     * This is null until onEntryLoad delivers an element, so refresh clicks before that do
     * nothing.
     */
    private KsEntryElement mEntryElement;

    public static Intent getLaunchIntent(final Context context, long posId) {
        Intent intent = new Intent(context, TestEntryActivity.class);
        intent.putExtra(KEY_POS_ID, posId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent must run before initData because initData builds the scene from mPosId.
        // initView must run first because initData sets the adapter on mListView.
        handleIntent();
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_entry;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // getLong gives 0 when the key is missing from the extras.
        mPosId = extras.getLong(KEY_POS_ID);
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.test_entry_listView);
        findViewById(R.id.demo_refreshBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEntryElement != null) {
                    mEntryElement.refresh();
                }
            }
        });
        findViewById(R.id.ksad_switch_theme_mode_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DemoThemeModeManager.switchThemeMode(TestEntryActivity.this);
            }
        });
    }

    private void initData() {
        mListAdapter = new EntryListAdapter(this);
        List<EntryCardModel> list = new ArrayList<>();
        EntryCardModel itemModel;
        String title;
        // Makes 20 plain rows titled with suffixes 0 through 19.
        for (int i = 0; i < 20; i++) {
            title = "我是测试数据" + i;
            itemModel = new EntryCardModel();
            itemModel.mCardType = EntryListAdapter.DemoCardType.TYPE_NORMAL;
            itemModel.mTitle = title;
            list.add(itemModel);
        }
        mListAdapter.setListData(list);
        mListView.setAdapter(mListAdapter);

        // The scene is captured by the listener and stored in the element row, so row clicks can
        // forward its position id.
        KsScene scene = new KsScene.Builder(mPosId).build();
        scene.setWidth(ViewUtil.getScreenWidth(this));
        KsAdSDK.getLoadManager().loadEntryElement(scene, new KsLoadManager.EntryElementListener<KsEntryElement>() {
            @Override
            public void onError(final int code, final String msg) {
                // Skips the failure toast when the activity is already finishing.
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(getApplicationContext(), "加载入口组件失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEntryLoad(final KsEntryElement entryElement) {
                // The field is set even when the element is null. A null element adds no row.
                mEntryElement = entryElement;
                if (mEntryElement != null) {
                    EntryCardModel itemModel = new EntryCardModel();
                    itemModel.mCardType = EntryListAdapter.DemoCardType.TYPE_KS;
                    itemModel.mEntryElement = entryElement;
                    itemModel.mScene = scene;
                    // The listeners are attached before the row reaches the adapter, so they are
                    // in place before getEntryView is first called.
                    initElementListener(mEntryElement);
                    // entry view type 5 supports opening automatically on slide
                    if(entryElement.getEntryViewType() == 5){
                        entryElement.setEnableSlideAutoOpen(true);
                    }
                    // The element row goes into the 20 placeholders through
                    // SimpleBaseAdapter.addData, with 10 as its placement argument. A full refresh
                    // follows.
                    mListAdapter.addData(itemModel, 10);
                    mListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The video and page callbacks only log. Only the share callback acts.
     */
    private void initElementListener(KsEntryElement element) {
        element.setVideoListener(new KsContentPage.VideoListener() {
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
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
                Log.d(TAG, "onVideoPlayError item =" + contentItem);
            }
        });
        element.setPageListener(new KsContentPage.PageListener() {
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
        element.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String shareData) {
                Log.d(TAG, "ContentPage onClickShareButton onClickShareButton shareData: " + shareData);
                // The share screen gets the content page position id, not this screen's mPosId.
                TestMediaShareActivity.launch(TestEntryActivity.this, TestPosId.POSID_CONTENT_PAGE.posId, new KsShareData(shareData));
            }
        });
    }
}
