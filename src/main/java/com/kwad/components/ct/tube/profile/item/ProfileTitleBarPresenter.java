/*
 * Shows and colours the title bar on the tube profile page. The background, back icon, title text
 * and divider are painted from the current tube theme at bind and again on each theme change. The
 * bar is made visible only when the profile parameters ask for it. It then gets top padding based
 * on the status bar height, so its content sits below the status bar.
 */
package com.kwad.components.ct.tube.profile.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.core.view.ViewPaddingUtil;
import com.kwad.components.ct.theme.ThemeChangeListener;
import com.kwad.components.ct.theme.ThemeManager;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.theme.ThemeUtil;
import com.kwad.components.ct.tube.theme.TubeTheme;
import com.kwad.components.ct.tube.theme.TubeThemeKey;
import com.kwad.sdk.R;
import com.kwad.sdk.ui.display.DisplayUtil;

public class ProfileTitleBarPresenter extends ProfileBasePresenter implements ThemeChangeListener {

    private ThemeObserver<ProfileTitleBarPresenter> themeObserver;

    private View rootView;
    private ImageView backIcon;
    private TextView titleView;
    private View dividerView;
    private FrameLayout titleBar;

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
        // When mShowTitleBar is false, this method changes neither the bar's visibility nor its
        // padding.
        if (this.context.profileParam.mShowTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            ViewPaddingUtil.addTopPadding(titleBar, DisplayUtil.getStatusBarHeight(getContext()));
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
        rootView = getRootView();
        backIcon = (ImageView) findViewById(R.id.ksad_tube_profile_back);
        titleView = (TextView) findViewById(R.id.ksad_tube_profile_title);
        dividerView = findViewById(R.id.ksad_tube_profile_divider);
        titleBar = (FrameLayout) findViewById(R.id.ksad_tube_profile_title_bar);
        themeObserver = new ThemeObserver<>(this);
    }
}
