/*
 * Shows one image full screen with the title bar hidden, and closes when the image is tapped. The
 * image comes from the "localIconUrl" extra. Values beginning with "http" are passed through
 * UrlUtil.getWholeImageUrl and loaded with the xUtils image loader. Anything else is decoded as a
 * local file path.
 */
package com.dordavia.bixin.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.util.UrlUtil;

import org.xutils.x;

/**
 * 显示单个相片
 */
public class SingleImageDetailActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_singleimage_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is applied to the window after the base onCreate has run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        setHeadViewDisable();
        ImageView iv_chatimage_iamge = this.findViewById(R.id.iv_chatimage_iamge);

        Intent intent = getIntent();
        String headIconUrl = intent.getStringExtra("localIconUrl");

        // A value starting with "https" also starts with "http", so both secure and plain web
        // addresses take the remote loader.
        if (headIconUrl.startsWith("https") || headIconUrl.startsWith("http")) {
            x.image().bind(iv_chatimage_iamge, UrlUtil.getWholeImageUrl(headIconUrl));
        } else {
            if (iv_chatimage_iamge != null) {
                // The local file is decoded at full size on the calling thread.
                // BitmapFactory.decodeFile returns null for a path it cannot decode, and that
                // leaves the image view empty.
                Bitmap bitmapFromFilePath = BitmapFactory.decodeFile(headIconUrl);
                iv_chatimage_iamge.setImageBitmap(bitmapFromFilePath);
            }
        }

        iv_chatimage_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

}
