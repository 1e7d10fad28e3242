package com.kwad.demo.open.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of T. addData does not notify; the caller does once it is done.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected final List<T> mList = new ArrayList<>();

    public void setListData(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(T item, int position) {
        mList.add(position, item);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }
}
