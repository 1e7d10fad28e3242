/*
 * Checks the entry-card screens. For each of five styles, the home screen starts a list screen
 * with that style's position id, and the list holds a card among its text rows. A refresh loads
 * the next batch into the same card, and tapping the card opens the content page for that position
 * id. The file also checks the mixed lists with eight cards and the failure shown for a position
 * id of zero.
 */
package com.kwad.demo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPageFragment;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPageFragmentActivity;
import com.kwad.demo.open.contentalliance.entry.TestEntryActivity;
import com.kwad.demo.open.contentalliance.entry.TestEntryHomeActivity;
import com.kwad.demo.open.contentalliance.entry.TestEntryMixedActivity;
import com.kwad.demo.open.feed.TestFeedRecyclerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EntryTest extends DemoTest {
    /**
     * Labels of styles one to five, indexed by type minus one.
     */
    private static final String[] TYPES = {"一", "二", "三", "四", "五"};

    @Test
    public void eachEntryTypeInsertsItsCardWhichOpensTheContentPage() {
        TestEntryHomeActivity home = start(TestEntryHomeActivity.class);
        for (int type = 1; type <= 5; type++) {
            click(home, "入口组件 样式" + TYPES[type - 1]);
            Intent intent = started(home, TestEntryActivity.class);
            // The enum constant is looked up by name; for example, type 3 gives POSID_ENTRY_TYPE3.
            long posId = TestPosId.valueOf("POSID_ENTRY_TYPE" + type).posId;
            assertEquals(posId, intent.getLongExtra(TestEntryActivity.KEY_POS_ID, 0));
            TestEntryActivity entry = start(TestEntryActivity.class, intent);
            ListView list = entry.findViewById(R.id.test_entry_listView);
            // twenty text rows and the card at index 10
            assertEquals(21, list.getCount());
            list.setSelection(10);
            idle(100);
            // A ListView holds child views only for rows on screen, so row 10 is found at 10 minus
            // the first visible position.
            TextView card = (TextView) list.getChildAt(10 - list.getFirstVisiblePosition());
            assertEquals("入口组件 样式" + type + " · 第1批" + (type == 5 ? " · 滑动自动打开" : ""), card.getText().toString());
            click(entry, R.id.demo_refreshBtn);
            // The same TextView is read after the refresh, so the card view is updated in place
            // rather than replaced.
            assertTrue(card.getText().toString().startsWith("入口组件 样式" + type + " · 第2批"));
            card.performClick();
            Intent content = started(entry, TestContentPageFragmentActivity.class);
            assertEquals(posId, content.getLongExtra(TestContentPageFragment.KEY_POS_ID, 0));
            assertTrue(shows(start(TestContentPageFragmentActivity.class, content), "内容页 · 广告位 " + posId));
        }
    }

    @Test
    public void mixedListsInsertEightCardsAmongTwentyRows() {
        TestEntryHomeActivity home = start(TestEntryHomeActivity.class);
        click(home, "混排 RecyclerView");
        TestEntryMixedActivity mixed = startNext(home, TestEntryMixedActivity.class);
        RecyclerView recycler = mixed.findViewById(R.id.demo_window_recycler_view);
        // 20 rows plus 8 cards make 28; the cards take positions 11 to 18 and use view types above
        // 10.
        assertEquals(28, recycler.getAdapter().getItemCount());
        for (int i = 11; i <= 18; i++) {
            assertTrue(recycler.getAdapter().getItemViewType(i) > 10);
        }
        recycler.scrollToPosition(11);
        idle(100);
        assertTrue(shows(mixed, "入口组件 样式"));
        click(mixed, R.id.demo_refreshBtn);
        assertTrue(shows(mixed, "入口组件 样式1 · 第2批"));

        click(home, "混排 ListView");
        mixed = startNext(home, TestEntryMixedActivity.class);
        ListView list = mixed.findViewById(R.id.test_entry_listView);
        assertEquals(28, list.getCount());
        list.setSelection(11);
        idle(100);
        assertTrue(shows(mixed, "入口组件 样式"));
    }

    @Test
    public void aLoadForPositionIdZeroShowsItsToast() {
        TestEntryActivity entry = start(TestEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TestEntryActivity.class).putExtra(TestEntryActivity.KEY_POS_ID, 0L));
        assertEquals("加载入口组件失败", ShadowToast.getTextOfLatestToast());
        // The load failed, so no card was added and only the 20 text rows remain.
        assertEquals(20, ((ListView) entry.findViewById(R.id.test_entry_listView)).getCount());

        TestFeedRecyclerActivity feed = start(TestFeedRecyclerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TestFeedRecyclerActivity.class).putExtra("posId", 0L));
        // Idling 600 ms lets the feed's load finish or fail before the toast is read.
        idle(600);
        assertEquals("广告数据请求失败40001广告位无效：0", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(feed, "加载失败"));
    }
}
