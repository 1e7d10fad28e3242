/*
 * Drives the hotspot demo from its home screen through both of its entries. The data screen must
 * list the first three hotspots for the hotspot page's position id, load its first cover, and open
 * the page screen when its container is tapped. The page screen must hold a 41-item list whose
 * card shows issue 1, and then issue 2 after a refresh. Finally, the home screen's back button
 * must finish the home activity.
 */
package com.kwad.demo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.dordavia.bixin.TestBackend;
import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.hotspot.TestHotspotDataActivity;
import com.kwad.demo.open.contentalliance.hotspot.TestHotspotHomeActivity;
import com.kwad.demo.open.contentalliance.hotspot.TestHotspotPageActivity;

import org.junit.Test;

public class HotspotTest extends DemoTest {

    @Test
    public void hotspotDataShowsTheTopThreeAndTheCardSitsInTheList() {
        TestHotspotHomeActivity home = start(TestHotspotHomeActivity.class);
        click(home, "热点数据");
        TestHotspotDataActivity data = startNext(home, TestHotspotDataActivity.class);
        long posId = TestPosId.POSID_HOTSPOT_PAGE.posId;
        assertEquals("实时热榜 新鲜有料", text(data, R.id.test_hotspot_title));
        assertEquals("1 热点 " + posId + "-1", text(data, R.id.test_hotspot1));
        assertEquals("2 热点 " + posId + "-2", text(data, R.id.test_hotspot2));
        assertEquals("3 热点 " + posId + "-3", text(data, R.id.test_hotspot3));
        // the first cover arrives through Glide
        ImageView cover = data.findViewById(R.id.test_hotspot1_cover_img);
        TestBackend.until(() -> cover.getDrawable() != null);
        click(data, R.id.test_hotspot_container);
        started(data, TestHotspotPageActivity.class);

        click(home, "热榜组件");
        TestHotspotPageActivity page = startNext(home, TestHotspotPageActivity.class);
        RecyclerView recycler = page.findViewById(R.id.test_recycler_view);
        assertEquals(41, recycler.getAdapter().getItemCount());
        // View type 1 at index 10 marks the card among the list's other items, so scrolling to 10
        // brings the card on screen before its text is checked.
        assertEquals(1, recycler.getAdapter().getItemViewType(10));
        recycler.scrollToPosition(10);
        idle(100);
        // The card's lines are joined with newlines: the title with its issue number, then each
        // entry as rank, 热点, position id, a dash and the rank again. The expected text stops at
        // the third entry's "3 热点", so that entry's id is not checked.
        assertTrue(shows(page, "热榜 第1期\n1 热点 " + posId + "-1\n2 热点 " + posId + "-2\n3 热点"));
        click(page, R.id.test_refresh_btn);
        assertTrue(shows(page, "热榜 第2期"));
        click(home, R.id.ksad_main_left_back_btn);
        assertTrue(home.isFinishing());
    }
}
