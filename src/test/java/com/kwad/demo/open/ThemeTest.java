/*
 * Opens eight demo screens in turn, each through its own launch intent, and taps the day/night
 * switch on each one. It checks the toast every time, and for three feed screens it also checks
 * the background of the page shown. The expected mode alternates by index, so the test assumes the
 * mode starts as day, carries over from one screen to the next, and flips on each tap.
 */
package com.kwad.demo.open;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.kwad.demo.open.contentalliance.entry.TestEntryActivity;
import com.kwad.demo.open.contentalliance.entry.TestEntryMixedActivity;
import com.kwad.demo.open.contentalliance.feed.TestFeedPageSimpleActivity;
import com.kwad.demo.open.contentalliance.feed.TestFeedPageViewPagerActivity;
import com.kwad.demo.open.contentalliance.horizontal.TestHorizontalFeedActivity;
import com.kwad.demo.open.contentalliance.horizontal.TestHorizontalPlayFeedActivity;
import com.kwad.demo.open.contentalliance.hotspot.TestHotspotPageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ThemeTest extends DemoTest {

    @Test
    public void everyScreenThatOffersItSwitchesTheThemeMode() {
        Context app = RuntimeEnvironment.getApplication();
        Intent[] screens = {
                new Intent(app, TestFeedPageSimpleActivity.class)
                        .putExtra(TestFeedPageSimpleActivity.KEY_POS_ID, TestPosId.POSID_FEED_PAGE_1.posId),
                new Intent(app, TestFeedPageViewPagerActivity.class),
                new Intent(app, TestHorizontalFeedActivity.class),
                new Intent(app, TestHorizontalPlayFeedActivity.class),
                TestEntryActivity.getLaunchIntent(app, TestPosId.POSID_ENTRY_TYPE1.posId),
                TestEntryMixedActivity.getLaunchIntent(app, true),
                TestEntryMixedActivity.getLaunchIntent(app, false),
                new Intent(app, TestHotspotPageActivity.class),
        };
        for (int i = 0; i < screens.length; i++) {
            Activity screen = start(classOf(screens[i]), screens[i]);
            click(screen, "切换日夜模式");
            // Example: screen 0 starts in day mode and switches to night; screen 1 then finds
            // night and switches back to day. So even indexes expect night and odd ones expect
            // day.
            boolean night = i % 2 == 0;
            assertEquals(night ? "已切换到夜间模式" : "已切换到白天模式", ShadowToast.getTextOfLatestToast());
            // Only indexes 0, 2 and 3 get the colour check. The simple feed page is found by its
            // "Feed页 · 广告位" label and the two horizontal feeds by "横版". The label's parent must
            // carry a plain ColorDrawable, otherwise the cast fails the test.
            if (i == 0 || i == 2 || i == 3) {
                // the page shown takes the mode at once
                View page = (View) find(screen, i == 0 ? "Feed页 · 广告位" : "横版").getParent();
                assertEquals(night ? Color.BLACK : Color.WHITE, ((ColorDrawable) page.getBackground()).getColor());
            }
        }
    }

    /**
     * Recovers the activity class from the intent's component, so start receives both the class
     * and the intent with its extras. A class that cannot be loaded fails the test with an
     * AssertionError instead of a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
