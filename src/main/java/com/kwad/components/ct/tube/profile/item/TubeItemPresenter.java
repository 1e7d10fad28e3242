/*
 * Colours the name and description text of one tube item from the current tube theme. This happens
 * once at bind and again on each theme change delivered through the observer registered on bind.
 * The root, cover and play-count views are looked up in initViews but are not painted here. Unlike
 * the title presenters, unbind calls the base class first and removes the observer afterwards.
 */
package com.kwad.components.ct.tube.profile.item;

import android.widget.TextView;

import com.kwad.components.ct.theme.ThemeChangeListener;
import com.kwad.components.ct.theme.ThemeManager;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.theme.ThemeUtil;
import com.kwad.components.ct.tube.theme.TubeTheme;
import com.kwad.components.ct.tube.theme.TubeThemeKey;
import com.kwad.sdk.R;
import com.kwad.sdk.core.page.widget.RoundAngleImageView;
import com.kwad.sdk.widget.KSLinearLayout;

public class TubeItemPresenter extends TubeItemBasePresenter implements ThemeChangeListener {

    /**
     * These view fields are package-private and set in initViews, so other classes in this package
     * can reach them.
     */
    KSLinearLayout itemRoot;
    TextView nameView;
    TextView descView;
    TextView playCountView;
    RoundAngleImageView coverView;
    private ThemeObserver<TubeItemPresenter> themeObserver;

    private TubeTheme getTheme() {
        return ThemeManager.getInstance().getThemeProvider(TubeThemeKey.class).getCurrentTheme();
    }

    @Override
    protected void onBind() {
        super.onBind();
        // Binding paints the two text colours of the current theme; a later theme change paints
        // them again.
        ThemeManager.getInstance().register(themeObserver);
        ThemeUtil.applyTextColor(this.nameView, getTheme().tubeNameTextColor);
        ThemeUtil.applyTextColor(this.descView, getTheme().tubeDescTextColor);
    }

    /**
     * Repeats the two colour calls from onBind. Both read the theme at call time, so the mode
     * argument is not needed.
     */
    @Override
    public void onThemeChanged(int themeMode) {
        ThemeUtil.applyTextColor(this.nameView, getTheme().tubeNameTextColor);
        ThemeUtil.applyTextColor(this.descView, getTheme().tubeDescTextColor);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        ThemeManager.getInstance().unregister(themeObserver);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.itemRoot = (KSLinearLayout) findViewById(R.id.ksad_tube_item_root);
        this.nameView = (TextView) findViewById(R.id.ksad_tube_name);
        this.descView = (TextView) findViewById(R.id.ksad_tube_desc);
        this.coverView = (RoundAngleImageView) findViewById(R.id.ksad_tube_cover);
        this.playCountView = (TextView) findViewById(R.id.ksad_tube_play_count);
        themeObserver = new ThemeObserver<>(this);
    }
}
