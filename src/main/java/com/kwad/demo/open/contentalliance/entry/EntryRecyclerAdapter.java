/*
 * A RecyclerView adapter for the same two row kinds. It keeps its own copy of the items and gives
 * each kind its own ViewHolder subclass. onCreateViewHolder inflates a text layout for plain rows
 * and an empty container for element rows. onBindViewHolder hands the item to the holder's onBind.
 * For element rows, that is where the element's view is fetched and placed into the container.
 * Taps in an element view open the content page activity, with the scene's position id when the
 * row has a scene.
 */
package com.kwad.demo.open.contentalliance.entry;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPageFragmentActivity;
import com.kwad.demo.open.contentalliance.utils.StartActivityUtils;
import com.kwad.demo.open.utils.ViewUtil;
import com.kwad.sdk.api.KsEntryElement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class EntryRecyclerAdapter extends RecyclerView.Adapter<EntryRecyclerAdapter.ViewHolder> {

    /**
     * The adapter owns this list. setDataList copies into it, so later changes to the caller's
     * list are not seen here.
     */
    private final List<EntryCardModel> mDataList = new ArrayList<>();

    /**
     * Returns the live backing list. Any change made through it needs a matching notify call by
     * the caller.
     */
    public List<EntryCardModel> getDataList() {
        return mDataList;
    }

    /**
     * Clears the list first, so the new items replace the old ones rather than add to them. A null
     * dataList makes addAll throw.
     */
    public void setDataList(final List<EntryCardModel> dataList) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Inserts at an index inside the current list or at its end, so an empty list takes index 0.
     * Any index beyond the end is silently ignored.
     */
    public void addData(int position, EntryCardModel dataItem) {
        if (position >= 0 && position <= getItemCount()) {
            this.mDataList.add(position, dataItem);
            notifyItemInserted(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // This uses the same threshold as getItemViewType. Element rows start as an empty
        // container that KsEntryViewHolder.onBind fills.
        if (viewType >= DemoCardType.TYPE_KS) {
            View container = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.test_item_container, parent, false);
            return new KsEntryViewHolder(container);
        }
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_item_normal, parent, false);
        return new NormalViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.onBind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        EntryCardModel dataItem = getItem(position);
        if (dataItem.mEntryElement != null) {
            // Example: entry view type 2 gives 12. RecyclerView needs no type count, so any entry
            // view type works here.
            return DemoCardType.TYPE_KS + dataItem.mEntryElement.getEntryViewType();
        } else {
            return DemoCardType.TYPE_NORMAL;
        }
    }

    /**
     * Out-of-range positions return null instead of throwing, so callers that pass such positions
     * must handle null.
     */
    public EntryCardModel getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return mDataList.get(position);
    }

    private static class KsEntryViewHolder extends ViewHolder {

        private final FrameLayout mKsContainer;

        private KsEntryViewHolder(final View itemView) {
            super(itemView);
            mKsContainer = (FrameLayout) itemView.findViewById(R.id.test_ks_view_container);
        }

        @Override
        public void onBind(final EntryCardModel data) {
            // A recycled holder still holds the previous element's view. Clearing it first keeps
            // two views from stacking in one container.
            mKsContainer.removeAllViews();
            // The cast assumes the container was inflated with an Activity context, since it takes
            // parent.getContext() from onCreateViewHolder.
            View ksEntryView = getKsEntryView(data, (Activity) mKsContainer.getContext());
            // If the element returns no view, the row is left as an empty container.
            if (ksEntryView != null) {
                mKsContainer.addView(ksEntryView);
            }
        }

        private View getKsEntryView(final EntryCardModel data, final Activity activity) {
            KsEntryElement ksEntryElement = data.mEntryElement;
            return ksEntryElement.getEntryView(activity,
                    new KsEntryElement.OnFeedClickListener() {
                        @Override
                        public void handleFeedClick(int position, int clickElementType, final View mSourceView) {
                            StartActivityUtils.ActivityStartParam activityStartParam = new StartActivityUtils.ActivityStartParam();
                            activityStartParam.mActivity = activity;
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

    private static class NormalViewHolder extends ViewHolder {

        private final TextView mTextView;

        private NormalViewHolder(final View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv);
            ViewGroup.LayoutParams layoutParams = mTextView.getLayoutParams();
            // The text view's height is set to 200dp once, when the holder is created. This
            // changes its existing layout params in place.
            layoutParams.height = ViewUtil.dip2px(itemView.getContext(), 200.0f);
        }

        @Override
        public void onBind(final EntryCardModel data) {
            mTextView.setText(data.mTitle);
        }
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The private constructor limits subclasses to the nested holders in this adapter.
         */
        private ViewHolder(final View itemView) {
            super(itemView);
        }

        public abstract void onBind(EntryCardModel data);
    }

    @IntDef({DemoCardType.TYPE_NORMAL, DemoCardType.TYPE_KS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DemoCardType {
        int TYPE_NORMAL = 1;
        // These values match EntryListAdapter.DemoCardType, so model items work with either
        // adapter.
        int TYPE_KS = 10;
    }
}
