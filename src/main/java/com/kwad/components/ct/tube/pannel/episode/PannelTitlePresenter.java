/*
 * Colours the episode panel header from the current tube theme: the container background, both
 * dividers, the title, dot and episode-count text, and the collapse arrow. It also colours the
 * segment label held in the shared panel context. On bind it registers its theme observer, hides
 * the segment label when the context lists at most one segment, and paints. Theme changes repaint
 * through the same method, and unbind removes the observer.
 */
package com.kwad.components.ct.tube.pannel.episode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.components.ct.theme.ThemeChangeListener;
import com.kwad.components.ct.theme.ThemeManager;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.theme.ThemeUtil;
import com.kwad.components.ct.tube.theme.TubeTheme;
import com.kwad.components.ct.tube.theme.TubeThemeKey;
import com.kwad.sdk.R;

public class PannelTitlePresenter extends PannelBasePresenter implements ThemeChangeListener {

    private ThemeObserver<PannelTitlePresenter> themeObserver;
    private LinearLayout containerLayout;
    private View topDivider;
    private View bottomDivider;
    private TextView titleView;
    private TextView dotView;
    private TextView episodeNumView;
    private ImageView arrowView;
    private FrameLayout bottomContainer;

    private void applyTheme() {
        ThemeUtil.applyBackground(containerLayout, getTheme().pannelBackground);
        ThemeUtil.applyBackground(topDivider, getTheme().pannelDividerBackground);
        ThemeUtil.applyBackground(bottomDivider, getTheme().pannelDividerBackground);
        ThemeUtil.applyTextColor(titleView, getTheme().pannelTitleTextColor);
        ThemeUtil.applyTextColor(dotView, getTheme().pannelTitleTextColor);
        ThemeUtil.applyTextColor(episodeNumView, getTheme().pannelTitleTextColor);
        ThemeUtil.applyImage(arrowView, getTheme().pannelCollapseArrowIcon);
        // The segment label is not looked up in initViews but taken from the context, so that view
        // must be set in the context before bind. It gets a plain colour through setTextColor
        // rather than through ThemeUtil.
        context.segmentTextView.setTextColor(getTheme().segmentTextColor);
    }

    private TubeTheme getTheme() {
        return ThemeManager.getInstance().getThemeProvider(TubeThemeKey.class).getCurrentTheme();
    }

    @Override
    protected void onBind() {
        super.onBind();
        ThemeManager.getInstance().register(themeObserver);
        // An empty or single-entry segment list hides the label. With two or more entries its
        // visibility is not touched here, so this method never makes a hidden label visible again.
        if (context.segmentList.size() <= 1) {
            context.segmentTextView.setVisibility(View.GONE);
        }
        applyTheme();
    }

    @Override
    public void onThemeChanged(int themeMode) {
        applyTheme();
    }

    @Override
    protected void onUnbind() {
        ThemeManager.getInstance().unregister(themeObserver);
        super.onUnbind();
    }

    @Override
    protected void initViews() {
        super.initViews();
        containerLayout = (LinearLayout) findViewById(R.id.ksad_tube_pannel);
        titleView = (TextView) findViewById(R.id.ksad_tube_pannel_title_name);
        dotView = (TextView) findViewById(R.id.ksad_tube_pannel_title_dot);
        episodeNumView = (TextView) findViewById(R.id.ksad_tube_pannel_title_episode_num);
        arrowView = (ImageView) findViewById(R.id.ksad_tube_pannel_collapse_arrow);
        topDivider = findViewById(R.id.ksad_tube_pannel_divider_top);
        bottomDivider = findViewById(R.id.ksad_tube_pannel_divider_bottom);
        bottomContainer = (FrameLayout) findViewById(R.id.ksad_tube_pannel_bottom);

        themeObserver = new ThemeObserver<>(this);
    }
}
