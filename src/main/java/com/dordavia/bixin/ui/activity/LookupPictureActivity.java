/*
 * Full-screen picture viewer. initData reads the source and start index from the intent extras,
 * fills mPictureList from an AlbumCategory, and attaches a ViewPager adapter that creates one
 * ImageView per page. The title shows the position as n/total, updated on every page change. The
 * picture list is fixed once initData finishes and the adapter reads it directly.
 */
package com.dordavia.bixin.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.AlbumCategory;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.util.EnumUtil;
import com.dordavia.bixin.util.UrlUtil;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：从 EXTRA_CURIMAGELISTINDEX 指定的相片开始，左右滑动查看相册中的其他相片
 */
public class LookupPictureActivity extends BaseActivity {
    private ViewPager vp_lookup_picture;
    /**
     * Filled once in initData and never changed afterwards, which keeps getCount consistent with
     * what the adapter has shown.
     */
    private List<String> mPictureList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_lookup_picture;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vp_lookup_picture = findViewById(R.id.vp_lookup_picture);
    }

    @Override
    protected void initData() {
        // Requires the starting intent to carry extras; there is no fallback if the Bundle is
        // missing.
        Bundle bundle = getIntent().getExtras();
        // A missing EXTRA_FROM counts as Album, so a caller that passes only albumCategory still
        // works.
        int from = bundle.getInt("EXTRA_FROM", EnumUtil.LookupBigImageFrom.Album.value);
        // Any other source leaves the list empty, and the pager then has no pages.
        if (from == EnumUtil.LookupBigImageFrom.Album.value) {
            AlbumCategory albumCategory = bundle.getParcelable("albumCategory");
            if (albumCategory != null && albumCategory.getPictureList() != null) {
                mPictureList.addAll(albumCategory.getPictureList());
            }
        }
        int index = bundle.getInt("EXTRA_CURIMAGELISTINDEX", 0);

        // The adapter must be attached before setCurrentItem, or the start index could not be
        // applied.
        vp_lookup_picture.setAdapter(new PicturePagerAdapter());
        vp_lookup_picture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false jumps straight to the page; ViewPager clamps an index past the end to the
        // last page.
        vp_lookup_picture.setCurrentItem(index, false);
        // The listener does not fire for this initial jump, so the title is set once by hand from
        // the page the pager actually chose.
        showIndex(vp_lookup_picture.getCurrentItem());
    }

    /**
     * 标题显示当前是第几张，如 2/5
     */
    private void showIndex(int position) {
        // Converts the zero-based position to the one-based form; for example, position 1 of 5
        // pictures shows 2/5.
        setCenterText((position + 1) + "/" + mPictureList.size());
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPictureList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(LookupPictureActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Stored entries are turned into full URLs before loading, and xUtils loads them
            // asynchronously into the view.
            x.image().bind(imageView, UrlUtil.getWholeImageUrl(mPictureList.get(position)));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops pages that scroll out of the pager's range, so only a few ImageViews exist at
            // a time.
            container.removeView((View) object);
        }
    }
}
