/*
 * Exercises the demo's content-page screens through the helpers of DemoTest. Each test starts a
 * screen from its intent, taps views found by id or by the start of their visible text, and reads
 * the page and video status labels. The tests cover the home screen's four pages and a setting
 * that persists across screens and decides whether a panel is shown. They also cover the play
 * events as the page is paused, resumed and left, and how back presses and tab switches wait on
 * the page's open detail.
 */
package com.kwad.demo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.contentpage.TestContentAllianceActivity;
import com.kwad.demo.open.contentalliance.contentpage.TestContentAllianceHomeActivity;
import com.kwad.demo.open.contentalliance.contentpage.TestContentAllianceTabLayoutActivity;
import com.kwad.demo.open.contentalliance.contentpage.TestContentAllianceViewPagerActivity;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPageFragment;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPageFragmentActivity;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPagePushHomeActivity;
import com.kwad.demo.open.contentalliance.setting.TestContentSettingActivity;
import com.kwad.demo.open.contentalliance.share.TestMediaShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class ContentPageTest extends DemoTest {

    @Test
    public void homeOpensTheFourPagesAndTheSettingDecidesThePanel() {
        TestContentAllianceHomeActivity home = start(TestContentAllianceHomeActivity.class);
        // click takes the first visible text that starts with the label, searching depth first, so
        // no label here may be a prefix of a view met earlier in that search.
        click(home, "内容页");
        started(home, TestContentAllianceActivity.class);
        click(home, "ViewPager 内容页");
        started(home, TestContentAllianceViewPagerActivity.class);
        click(home, "底部 Tab 内容页");
        started(home, TestContentAllianceTabLayoutActivity.class);
        click(home, "热点推送");
        started(home, TestContentPagePushHomeActivity.class);

        // Before the switch is touched the panel is hidden. The same check after the switch shows
        // the setting reaches screens built later, and a settings screen started anew reads it
        // back as checked.
        assertEquals(View.GONE, start(TestContentAllianceActivity.class)
                .findViewById(R.id.ksad_test_content_layout).getVisibility());
        click(home, R.id.ksad_test_setting);
        click(startNext(home, TestContentSettingActivity.class), R.id.test_setting_video_play_switch);
        assertEquals(View.VISIBLE, start(TestContentAllianceActivity.class)
                .findViewById(R.id.ksad_test_content_layout).getVisibility());
        assertTrue(((CompoundButton) start(TestContentSettingActivity.class)
                .findViewById(R.id.test_setting_video_play_switch)).isChecked());
    }

    @Test
    public void contentPageShowsTheSdkPageAndItsEvents() {
        // Kept as a controller, not just the activity, so the test can drive onPause and onResume
        // below and watch the status follow: Pause/PlayPaused, then Resume/PlayResume.
        ActivityController<TestContentAllianceActivity> controller =
                Robolectric.buildActivity(TestContentAllianceActivity.class).setup();
        TestContentAllianceActivity page = controller.get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.container).isVisible());
        assertEquals("item type: content", text(page, R.id.item_type));
        assertEquals("Enter/PlayStart", status(page));
        click(page, R.id.test_pause_video);
        assertEquals("Enter/PlayPaused", status(page));
        click(page, R.id.test_resume_video);
        assertEquals("Enter/PlayResume", status(page));
        // Moving to the next item restarts play, so the status returns to Enter/PlayStart at
        // position 1.
        click(page, "下一条");
        assertEquals("item position: 1", text(page, R.id.item_position));
        assertEquals("Enter/PlayStart", status(page));
        controller.pause();
        assertEquals("Pause/PlayPaused", status(page));
        controller.resume();
        assertEquals("Resume/PlayResume", status(page));

        click(page, "分享");
        TestMediaShareActivity share = startNext(page, TestMediaShareActivity.class);
        assertEquals("广告位 " + TestPosId.POSID_CONTENT_PAGE.posId, text(share, R.id.test_share_pos_id));
        // The share screen is given the page's position id and a description of the item reached
        // by the next-item tap.
        assertTrue(text(share, R.id.test_share_desc).contains("第1批 第2条 视频"));

        // the same page inside a fragment, for the position id it is given
        TestContentPageFragmentActivity inFragment = start(TestContentPageFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestContentPageFragmentActivity.class)
                        .putExtra(TestContentPageFragment.KEY_POS_ID, TestPosId.POSID_ENTRY_TYPE2.posId));
        // The label carries the position id passed in the extra, not the one the plain content
        // page uses.
        assertTrue(shows(inFragment, "内容页 · 广告位 " + TestPosId.POSID_ENTRY_TYPE2.posId));
        assertEquals("Enter/PlayStart", status(inFragment));
        click(inFragment, R.id.test_pause_video);
        assertEquals("Enter/PlayPaused", status(inFragment));
        click(inFragment, "分享");
        started(inFragment, TestMediaShareActivity.class);
    }

    @Test
    public void backGoesToTheContentPageFirst() {
        TestContentAllianceActivity page = start(TestContentAllianceActivity.class);
        TestContentPageFragmentActivity inFragment = start(TestContentPageFragmentActivity.class);
        // Both hosts must behave alike: the first back closes the open detail and keeps the
        // activity, and the second back finishes it.
        for (FragmentActivity activity : new FragmentActivity[] {page, inFragment}) {
            click(activity, "内容页 · 广告位");
            assertTrue(shows(activity, "详情："));
            activity.onBackPressed();
            assertFalse(shows(activity, "详情："));
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void viewPagerHasFiveTabsWithTheContentPageSecond() {
        TestContentAllianceViewPagerActivity activity = start(TestContentAllianceViewPagerActivity.class);
        ViewPager pager = activity.findViewById(R.id.test_view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Tab-A", text(activity, R.id.test_title));
        // The content page sits at index 1 and has not been entered yet, so its status label is
        // still empty while Tab-A shows.
        assertEquals("", text(activity, R.id.item_page_status));

        tab(activity, "视频").performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("视频", text(activity, R.id.test_title));
        assertEquals("Enter/PlayStart", status(activity));
        // a second tap on the video tab refreshes the page
        tab(activity, "视频").performClick();
        assertTrue(shows(activity, "内容页 · 广告位 " + TestPosId.POSID_CONTENT_PAGE.posId + "\n第2批 第1条"));

        // while the page's detail is open it holds back the leaving, then lets the tab switch
        click(activity, "内容页 · 广告位");
        // The tab is tapped directly, without click's idle, so the check that follows sees the
        // pager before any posted work runs: it is still on index 1.
        tab(activity, "Tab-C").performClick();
        assertEquals(1, pager.getCurrentItem());
        // Idling for zero time runs only what is already due; the switch to index 2 happens here,
        // and leaving pauses the page.
        idle(0);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Tab-C", text(activity, R.id.test_title));
        assertEquals("Pause/PlayPaused", status(activity));
        for (String tab : new String[] {"Tab-D", "Tab-E", "Tab-A"}) {
            tab(activity, tab).performClick();
            idle(0);
            assertEquals(tab, text(activity, R.id.test_title));
        }
        assertEquals(0, pager.getCurrentItem());
        click(activity, "返回");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabLayoutShowsOneFragmentAtATime() {
        TestContentAllianceTabLayoutActivity activity = start(TestContentAllianceTabLayoutActivity.class);
        // At start only the first button's fragment is visible.
        assertEquals("[测试页面 消息]", shownFragments(activity).toString());
        click(activity, R.id.button_2);
        // The content page has no text view of its own, so shownFragments lists it as "content
        // page"; a single entry means the other two are hidden.
        assertEquals(1, shownFragments(activity).size());
        assertTrue(shows(activity, "内容页 · 广告位"));
        assertEquals("Enter/PlayStart", status(activity));
        click(activity, R.id.button_3);
        assertEquals("[测试页面 动态]", shownFragments(activity).toString());
        // Hiding the content page behind another fragment counts as leaving it: the video pauses,
        // and returning to it resumes play.
        assertEquals("Pause/PlayPaused", status(activity));
        click(activity, R.id.button_2);
        assertEquals("Resume/PlayResume", status(activity));
        click(activity, R.id.button_1);
        assertEquals("[测试页面 消息]", shownFragments(activity).toString());
        // After all three buttons, with the second one tapped twice, there are still three
        // fragments, so switching shows and hides kept fragments rather than adding new ones.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    /** The tab button named name, in the bar at the bottom (the title may show the same name). */
    private static View tab(TestContentAllianceViewPagerActivity activity, String name) {
        // The first child of the content frame is the activity's layout root, and its last child
        // is taken as the bottom bar.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // Searching only the bar avoids matching the title, which can show the same name and comes
        // earlier in a search of the whole window.
        return find(root.getChildAt(root.getChildCount() - 1), name);
    }

    /** The texts of the fragments shown (a content page shows as its item). */
    private static List<String> shownFragments(TestContentAllianceTabLayoutActivity activity) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // A visible fragment without the tab text view is taken to be the content page.
                View text = fragment.getView().findViewById(R.id.test_tab_item_content_text_view);
                shown.add(text == null ? "content page" : ((TextView) text).getText().toString());
            }
        }
        return shown;
    }
}
