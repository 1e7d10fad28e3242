/*
 * Paints the channel detail title bar (its background, back icon, title colour and divider) from
 * the current tube theme, and repaints it when the theme changes. initViews looks up the views and
 * builds the observer that wraps this presenter. onBind registers that observer and paints once,
 * and onUnbind removes it before the base class unbinds. initViews has to run before onBind,
 * because onBind registers the observer created there.
 */
package com.kwad.components.ct.tube.channel.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ct.theme.ThemeChangeListener;
import com.kwad.components.ct.theme.ThemeManager;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.theme.ThemeUtil;
import com.kwad.components.ct.tube.theme.TubeTheme;
import com.kwad.components.ct.tube.theme.TubeThemeKey;
import com.kwad.sdk.R;

public class ChannelDetailTitleBar extends ChannelDetailBasePresenter implements ThemeChangeListener {

    private ThemeObserver themeObserver;

    private View rootView;
    private ImageView backIcon;
    private TextView titleView;
    private View dividerView;

    /**
     * Each view re-reads the current theme, so every call uses the theme in effect at that moment.
     */
    private void applyTheme() {
        ThemeUtil.applyBackground(rootView, getTheme().titleBarBackground);
        ThemeUtil.applyImage(backIcon, getTheme().backIcon);
        ThemeUtil.applyTextColor(titleView, getTheme().titleTextColor);
        ThemeUtil.applyBackground(dividerView, getTheme().titleDividerBackground);
    }

    private TubeTheme getTheme() {
        return ThemeManager.getInstance().getThemeProvider(TubeThemeKey.class).getCurrentTheme();
    }

    @Override
    protected void onBind() {
        super.onBind();
        ThemeManager.getInstance().register(themeObserver);
        applyTheme();
    }

    /**
     * The mode number is not used; the colours come from the current theme instead.
     */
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
        rootView = getRootView();
        backIcon = (ImageView) findViewById(R.id.ksad_channel_detail_back);
        titleView = (TextView) findViewById(R.id.ksad_channel_detail_title);
        dividerView = findViewById(R.id.ksad_channel_detail_divider);

        themeObserver = new ThemeObserver<>(this);
    }
}
