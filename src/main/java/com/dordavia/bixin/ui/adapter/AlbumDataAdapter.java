/*
 * Feeds one album's picture paths to a list or grid. setAdapterDataAlbumCategory copies the
 * category's picture list into the adapter's own list and refreshes the view. getView turns each
 * path into a full URL with UrlUtil and binds it into an ImageView through xUtils' image loader.
 * Row views are recycled, with a ViewHolder kept in each view's tag.
 */
package com.dordavia.bixin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.AlbumCategory;
import com.dordavia.bixin.util.UrlUtil;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中的相片列表
 */
public class AlbumDataAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mPictureList = new ArrayList<>();

    public AlbumDataAdapter(Context context) {
        this.mContext = context;
    }

    public void setAdapterDataAlbumCategory(AlbumCategory albumCategory) {
        // Clearing first means a null category, or one without pictures, leaves the adapter empty
        // rather than showing old pictures.
        mPictureList.clear();
        if (albumCategory != null && albumCategory.getPictureList() != null) {
            // The entries are copied into the adapter's own list, so later changes to the
            // category's list show only after this method is called again.
            mPictureList.addAll(albumCategory.getPictureList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPictureList.size();
    }

    @Override
    public String getItem(int position) {
        return mPictureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album_picture, parent, false);
            holder = new ViewHolder();
            holder.iv_album_picture = convertView.findViewById(R.id.iv_album_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding on every call replaces whatever image a recycled row showed before.
        x.image().bind(holder.iv_album_picture, UrlUtil.getWholeImageUrl(getItem(position)));
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_album_picture;
    }
}
