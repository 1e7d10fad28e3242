/*
 * Fills one episode row of the tube panel from the template in the shared panel context: a
 * description, a formatted duration and play count, and a cover with rounded corners. The row is
 * coloured from the current tube theme. Its background depends on whether its episode name matches
 * the episode named in the panel's tube parameters. The theme observer created in initViews is
 * registered on bind and removed on unbind. Theme changes recolour the row through the same
 * applyTheme used at bind time.
 */
package com.kwad.components.ct.tube.pannel.episode;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ct.theme.ThemeChangeListener;
import com.kwad.components.ct.theme.ThemeManager;
import com.kwad.components.ct.theme.ThemeObserver;
import com.kwad.components.ct.theme.ThemeUtil;
import com.kwad.components.ct.tube.theme.TubeTheme;
import com.kwad.components.ct.tube.theme.TubeThemeKey;
import com.kwad.components.ct.tube.util.TubeFormatUtil;
import com.kwad.components.ct.tube.pannel.model.TubePannelContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.page.widget.RoundAngleImageView;
import com.kwad.sdk.core.response.helper.AdTemplateInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.ui.display.DisplayUtil;
import com.kwad.sdk.lib.data.DataSource;
import com.kwad.sdk.utils.StringUtil;

public class EpisodeItemPresenter extends EpisodeBasePresenter implements ThemeChangeListener {

    private RoundAngleImageView coverView;
    private TextView descView;
    private TextView durationView;
    private TextView viewCountView;
    private ImageView viewCountIcon;

    private AdTemplate adTemplate;
    private RecyclerView recyclerView;
    private DataSource<?, AdTemplate> dataSource;

    private ThemeObserver<EpisodeItemPresenter> themeObserver;

    private TubeTheme getTheme() {
        return ThemeManager.getInstance().getThemeProvider(TubeThemeKey.class).getCurrentTheme();
    }

    /**
     * Names are compared with TextUtils.equals, which treats two null names as equal. So a row and
     * a panel parameter that both lack a name also take the selected background.
     */
    private void applyTheme() {
        ThemeUtil.applyTextColor(descView, getTheme().episodeDescTextColor);
        ThemeUtil.applyTextColor(durationView, getTheme().episodeDurationTextColor);
        ThemeUtil.applyTextColor(viewCountView, getTheme().episodeViewCountTextColor);
        ThemeUtil.applyImage(viewCountIcon, getTheme().episodeViewCountIcon);
        // the episode currently playing gets the selected background
        if (TextUtils.equals(((TubePannelContext) this.context).adTemplate.photoInfo.tubeEpisode.episodeName,
                ((TubePannelContext) this.context).tubeParam.mTubeEpisode.episodeName)) {
            ThemeUtil.applyBackground(getRootView(), getTheme().episodeItemSelectedBackground);
        } else {
            ThemeUtil.applyBackground(getRootView(), getTheme().episodeItemBackground);
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
        adTemplate = ((TubePannelContext) this.context).adTemplate;
        recyclerView = ((TubePannelContext) this.context).recyclerView;
        dataSource = ((TubePannelContext) this.context).dataSource;

        ThemeManager.getInstance().register(themeObserver);


        final AdTemplate model = ((TubePannelContext) this.context).adTemplate;

        String episodeName = model.photoInfo.tubeEpisode.episodeName;
        String caption = model.photoInfo.tubeEpisode.caption;

        // Example: episode name "Ep 3" with caption "Pilot" gives "Ep 3丨Pilot". A null or empty
        // caption leaves just "Ep 3", so no trailing separator appears.
        String desc;
        if (!TextUtils.isEmpty(caption)) {
            desc = episodeName + "丨" + caption;
        } else {
            desc = episodeName;
        }
        descView.setText(desc);

        durationView.setText(StringUtil.formatDuration(AdTemplateInfoHelper.getVideoDuration(model)));
        viewCountView.setText(TubeFormatUtil.formatPlayCount(adTemplate.photoInfo.tubeEpisode.playCount));
        // The corner radius is given as 4 dp and converted to pixels for the screen density, e.g.
        // 8 px at density 2.0.
        coverView.setRadius(DisplayUtil.dip2px(getContext(), 4f));
        KSImageLoader.loadTubeCover(coverView, AdTemplateInfoHelper.getCoverUrl(model), KSImageLoader.IMGOPTION_TUBE);

        // applyTheme reads the episode names again from the context rather than from the fields
        // set above.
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
        coverView = (RoundAngleImageView) findViewById(R.id.ksad_tube_pannel_episode_cover);
        descView = (TextView) findViewById(R.id.ksad_tube_pannel_episode_desc);
        durationView = (TextView) findViewById(R.id.ksad_tube_pannel_episode_duration);
        viewCountView = (TextView) findViewById(R.id.ksad_tube_pannel_episode_view_count);
        viewCountIcon = (ImageView) findViewById(R.id.ksad_tube_pannel_episode_view_count_icon);

        themeObserver = new ThemeObserver<>(this);
    }
}
