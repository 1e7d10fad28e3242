/*
 * Bottom-tab demo that keeps two placeholder tabs and the SDK content-page fragment in one
 * container. It switches between them with hide/show rather than replace, so each fragment keeps
 * its instance. Fragments are created lazily and added the first time they are shown;
 * hideAllFragment hides every created one before the target is shown in the same transaction.
 * Leaving toward either placeholder tab goes through onPageLeaveIntercept, which can hand the
 * switch to a callback. onCreate loads the page, wires the base listeners and then shows the first
 * tab.
 */
package com.kwad.demo.open.contentalliance.contentpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.contentalliance.fragment.TestTabItemFragment;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import org.json.JSONObject;

public class TestContentAllianceTabLayoutActivity extends TestBaseContentPageActivity implements View.OnClickListener {

    /**
     * Null until first shown; non-null means the fragment has already been added to
     * main_frame_layout, which prevents a second add.
     */
    private TestTabItemFragment mTestTabItemFragment1 = null;
    private TestTabItemFragment mTestTabItemFragment2 = null;
    /**
     * Holds the SDK fragment once fetched, so later switches reuse the same instance.
     */
    private Fragment mTestContentFragment = null;
    private Button foot1;
    private Button foot2;
    private Button foot3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initContentPage();
        initContentPageListener();
        // The first screen is the message tab, with no share data.
        showTestFragment1(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_content_alliacnce_tablayout;
    }

    private void initView() {
        foot1 = (Button) findViewById(R.id.button_1);
        foot2 = (Button) findViewById(R.id.button_2);
        foot3 = (Button) findViewById(R.id.button_3);
        foot1.setOnClickListener(this);
        foot2.setOnClickListener(this);
        foot3.setOnClickListener(this);
    }

    private void initContentPage() {
        KsScene contentPageScene = new KsScene.Builder(TestPosId.POSID_CONTENT_PAGE.posId)
                .build();
        mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(contentPageScene);
    }

    @Override
    public void onClick(View v) {
        if (v == foot1) {
            // If onPageLeaveIntercept returns true, the switch is left to the onPageLeaveClick
            // callback; if it returns false, the tab switches at once.
            if (!mKsContentPage.onPageLeaveIntercept(new KsContentPage.KsPageLeaveClickListener() {
                @Override
                public void onPageLeaveClick() {
                    showTestFragment1(null);
                }
            })) {
                showTestFragment1(null);
            }
        } else if (v == foot2) {
            // The switch to the content tab is not routed through onPageLeaveIntercept, and it
            // passes no share data, so no refresh is requested.
            showContentFragment(null);
        } else if (v == foot3) {
            if (!mKsContentPage.onPageLeaveIntercept(new KsContentPage.KsPageLeaveClickListener() {
                @Override
                public void onPageLeaveClick() {
                    showTestFragment2();
                }
            })) {
                showTestFragment2();
            }
        }
    }

    /**
     * The share-data branch lets the message tab display shared content with a click that jumps to
     * the content tab and refreshes it from that data; every call in this class passes null.
     */
    private void showTestFragment1(final JSONObject shareDataJsonObj) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (mTestTabItemFragment1 == null) {
            mTestTabItemFragment1 = new TestTabItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("content", "消息");
            mTestTabItemFragment1.setArguments(bundle);
            // Added only on the first call; later calls reuse the existing fragment.
            beginTransaction.add(R.id.main_frame_layout, mTestTabItemFragment1);
        }
        if (shareDataJsonObj != null) {
            mTestTabItemFragment1.showShareData(shareDataJsonObj, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showContentFragment(shareDataJsonObj);
                }
            });
        }
        // Hiding runs after any add in the same transaction, so a newly added fragment is hidden
        // and then shown, and only the target ends up visible.
        hideAllFragment(beginTransaction);
        beginTransaction.show(mTestTabItemFragment1);
        beginTransaction.commit();
    }

    private void showTestFragment2() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (mTestTabItemFragment2 == null) {
            mTestTabItemFragment2 = new TestTabItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("content", "动态");
            mTestTabItemFragment2.setArguments(bundle);
            beginTransaction.add(R.id.main_frame_layout, mTestTabItemFragment2);
        }
        hideAllFragment(beginTransaction);
        beginTransaction.show(mTestTabItemFragment2);
        beginTransaction.commit();
    }

    private void showContentFragment(JSONObject shareData) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (mTestContentFragment == null) {
            mTestContentFragment = mKsContentPage.getFragment();
            beginTransaction.add(R.id.main_frame_layout, mTestContentFragment);
        }
        if (shareData != null) {
            Log.d("Test", "shareData:" + shareData.toString());
            // Refreshes the page from the mediaShareUrl field of the share data before the
            // fragment is shown.
            mKsContentPage.refreshBySchema(shareData.optString("mediaShareUrl"));
        }
        hideAllFragment(beginTransaction);
        beginTransaction.show(mTestContentFragment);
        beginTransaction.commit();
    }

    /**
     * Hides only fragments that have been created and skips null slots, so it also works on the
     * first call when nothing has been added yet.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (mTestTabItemFragment1 != null) {
            transaction.hide(mTestTabItemFragment1);
        }
        if (mTestContentFragment != null) {
            transaction.hide(mTestContentFragment);
        }
        if (mTestTabItemFragment2 != null) {
            transaction.hide(mTestTabItemFragment2);
        }
    }
}
