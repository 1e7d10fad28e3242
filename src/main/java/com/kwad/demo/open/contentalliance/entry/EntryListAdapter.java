/*
 * A ListView adapter that shows two kinds of rows from EntryCardModel items: plain text rows and
 * rows whose view comes from a KsEntryElement. getItemViewType picks the kind from whether the
 * item carries an element, and getView sends each kind to its own builder. A tap inside an
 * element's view opens TestContentPageFragmentActivity through StartActivityUtils. When the row
 * has a scene, the scene's position id goes along as an extra.
 */
package com.kwad.demo.open.contentalliance.entry;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.demo.open.contentalliance.contentpage.TestContentPageFragmentActivity;
import com.kwad.demo.open.contentalliance.utils.StartActivityUtils;
import com.kwad.demo.open.utils.ViewUtil;
import com.kwad.demo.open.widget.SimpleBaseAdapter;
import com.kwad.sdk.api.KsEntryElement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Demo Adapter
 * 演示
 */
public class EntryListAdapter extends SimpleBaseAdapter<EntryCardModel> {

    private final Activity mActivity;

    /**
     * TYPE_KS is also the base that each element's own entry view type is added to, so any value
     * of 10 or more means an element row.
     */
    @IntDef({DemoCardType.TYPE_NORMAL, DemoCardType.TYPE_KS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DemoCardType {
        int TYPE_NORMAL = 1;
        int TYPE_KS = 10;
    }

    public EntryListAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemViewType(final int position) {
        EntryCardModel dataItem = getItem(position);
        if (dataItem.mEntryElement != null) {
            // Each element view type gets its own recycling bucket: for example, entry view type 3
            // gives 13. With getViewTypeCount at 20, ListView needs every returned type to stay
            // below 20, so entry view types must be 9 or less.
            return DemoCardType.TYPE_KS + dataItem.mEntryElement.getEntryViewType();
        } else {
            return DemoCardType.TYPE_NORMAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 20;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // Element rows are tested first because their type is any value of 10 or more. The normal
        // row is then matched exactly as 1.
        if (itemViewType >= DemoCardType.TYPE_KS) {
            return getKsEntryView(getItem(position), convertView, parent);
        } else if (itemViewType == DemoCardType.TYPE_NORMAL) {
            return getNormalItemView(getItem(position), convertView, parent);
        }
        return null;
    }

    private TextView getNormalItemView(EntryCardModel dataItem, View convertView, ViewGroup parent) {
        // A recycled row only gets its text reset. Its 200dp minimum height and centered gravity
        // are set once, when the row is created.
        TextView tv = convertView == null ? new TextView(this.mActivity) : (TextView)convertView;
        tv.setText(dataItem.mTitle);
        if (convertView == null) {
            tv.setMinHeight(ViewUtil.dip2px(this.mActivity, 200.0f));
            tv.setGravity(Gravity.CENTER);
        }
        return tv;
    }

    /**
     * convertView and parent are not passed to the element, so each call asks getEntryView for the
     * row's view.
     */
    private View getKsEntryView(final EntryCardModel data, View convertView, ViewGroup parent) {
        KsEntryElement ksEntryElement = data.mEntryElement;
        return ksEntryElement.getEntryView(this.mActivity,
                new KsEntryElement.OnFeedClickListener() {
                    @Override
                    public void handleFeedClick(int position, int clickElementType, final View mSourceView) {
                        StartActivityUtils.ActivityStartParam activityStartParam = new StartActivityUtils.ActivityStartParam();
                        activityStartParam.mActivity = mActivity;
                        activityStartParam.mTargetActivityCls = TestContentPageFragmentActivity.class;
                        activityStartParam.mSourceView = mSourceView;
                        if (data.mScene != null) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("KEY_POS_ID", data.mScene.getPosId());
                            activityStartParam.mExtraParams = bundle;
                        }
                        StartActivityUtils.startActivityForResult(0, activityStartParam);
                    }
                });
    }
}
