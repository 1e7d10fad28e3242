/*
 * Shows a short preview of hotspot data loaded through KsAdSDK. onCreate binds the views and then
 * requests the data for the hotspot position id. The listener fills up to three text rows, and
 * only the first row also gets a cover image. Both callbacks return at once if the activity is
 * finishing, so a late result never touches a closing screen. Tapping the container opens
 * TestHotspotPageActivity.
 */
package com.kwad.demo.open.contentalliance.hotspot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.kwad.demo.R;
import com.kwad.demo.open.TestPosId;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsHotspotData;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class TestHotspotDataActivity extends FragmentActivity implements View.OnClickListener {

    private View mHotspotContainer;
    private TextView mHotspot1;
    private TextView mHotspot2;
    private TextView mHotspot3;
    private ImageView mHotspot1CoverImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_hotspot_data);
        // initView must run before the load, because the success callback writes into the view
        // fields that initView assigns.
        initView();
        loadKSHotspotData();
    }

    private void initView() {
        mHotspotContainer = findViewById(R.id.test_hotspot_container);
        mHotspotContainer.setOnClickListener(this);
        TextView hotspotTitle = findViewById(R.id.test_hotspot_title);
        hotspotTitle.setText("实时热榜 新鲜有料");

        mHotspot1CoverImg = findViewById(R.id.test_hotspot1_cover_img);
        mHotspot1= findViewById(R.id.test_hotspot1);
        mHotspot2= findViewById(R.id.test_hotspot2);
        mHotspot3= findViewById(R.id.test_hotspot3);
    }

    private void loadKSHotspotData() {
        // This scene carries only the position id, with no width or height, because this screen
        // renders the returned data itself.
        KsScene scene = new KsScene.Builder(TestPosId.POSID_HOTSPOT_PAGE.posId)
                .build();
        KsAdSDK.getLoadManager().loadHotspotData(scene, new KsLoadManager.KsHotSpotDataListener() {
            @Override
            public void onError(int code, String msg) {
                // A late error after the user has left is dropped instead of showing a toast on a
                // finishing activity.
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(TestHotspotDataActivity.this, "加载热点数据失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onKsHotspotDataLoad(List<KsHotspotData> datas) {
                if (isFinishing()) {
                    return;
                }
                bindHotspotData(datas);
            }
        });


    }

    /**
     * Each row is guarded by the list size, so a two-item list fills rows 1 and 2 and leaves row 3
     * as the layout set it. A null entry skips only its own row. A null list changes nothing.
     */
    private void bindHotspotData(List<KsHotspotData> datas) {
        if (datas == null) {
            return;
        }
        if (datas.size() > 0) {
            KsHotspotData data = datas.get(0);
            if (data != null) {
                // Only index 0 has a cover view, so the other entries show their text alone.
                Glide.with(this).load(data.getCoverUrl()).into(mHotspot1CoverImg);
                // The row text is rank, a space, then name; rank 1 with name "abc" shows "1 abc".
                mHotspot1.setText(data.getRank() + " " + data.getName());
            }

        }
        if (datas.size() > 1) {
            KsHotspotData data = datas.get(1);
            if (data != null) {
                mHotspot2.setText(data.getRank() + " " + data.getName());
            }
        }
        if (datas.size() > 2) {
            KsHotspotData data = datas.get(2);
            if (data != null) {
                mHotspot3.setText(data.getRank() + " " + data.getName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The container is the only view given this listener, and this check keeps other views
        // from opening the page.
        if (mHotspotContainer == view) {
            openHotspotPage();
        }
    }

    private void openHotspotPage() {
        Intent intent = new Intent(this, TestHotspotPageActivity.class);
        startActivity(intent);
    }
}
