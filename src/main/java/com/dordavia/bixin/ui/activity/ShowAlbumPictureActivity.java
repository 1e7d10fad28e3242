/*
 * Shows the photos of one album in a grid and opens the large-image viewer when one is tapped. The
 * AlbumCategory arrives as a parcelable inside the "bundle" extra. initView gives it to an
 * AlbumDataAdapter, uses its name as the title, and passes it on to LookupPictureActivity along
 * with the tapped position.
 */
package com.dordavia.bixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.AlbumCategory;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.ui.adapter.AlbumDataAdapter;
import com.dordavia.bixin.util.EnumUtil;
import com.dordavia.bixin.util.IntentUtils;

/**
 * 显示相册中的所有相片
 */
public class ShowAlbumPictureActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_show_album_picture;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        // The back image closes this screen directly.
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        GridView gv_albumpicture_list = findViewById(R.id.gv_albumpicture_list);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Without the "bundle" extra the grid gets no adapter and no title is set, so the screen
        // stays empty.
        if (bundle != null) {
            final AlbumCategory albumCategory = bundle.getParcelable("albumCategory");

            final AlbumDataAdapter dataAdapter = new AlbumDataAdapter(this);
            dataAdapter.setAdapterDataAlbumCategory(albumCategory);
            gv_albumpicture_list.setAdapter(dataAdapter);

            setCenterText(albumCategory.getName());

            //点击了相册中的相片，打开大图浏览
            gv_albumpicture_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A new bundle carries the whole album, the tapped grid position as the start
                    // index, and the Album value of LookupBigImageFrom as the source.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("albumCategory", albumCategory);
                    bundle.putInt("EXTRA_CURIMAGELISTINDEX", position);
                    bundle.putInt("EXTRA_FROM", EnumUtil.LookupBigImageFrom.Album.value);
                    IntentUtils.showActivity(ShowAlbumPictureActivity.this, LookupPictureActivity.class, bundle);
                }
            });
        }
    }

    @Override
    protected void initData() {
    }
}
