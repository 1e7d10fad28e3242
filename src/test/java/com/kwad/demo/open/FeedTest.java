/*
 * Checks the feed screens. The feed-page home opens three feeds, each tied to its own position id,
 * and a six-page pager whose back press closes an open detail first. The horizontal home opens
 * three feeds and a video list that grows by fifteen rows when its footer shows. A feed list
 * places one to three ads among fifteen rows per load and reacts to their show, click and dislike.
 */
package com.kwad.demo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.feed.TestFeedPageHomeActivity;
import com.kwad.demo.open.contentalliance.feed.TestFeedPageSimpleActivity;
import com.kwad.demo.open.contentalliance.feed.TestFeedPageViewPagerActivity;
import com.kwad.demo.open.contentalliance.horizontal.TestHorizontalActivity;
import com.kwad.demo.open.contentalliance.horizontal.TestHorizontalFeedActivity;
import com.kwad.demo.open.contentalliance.horizontal.TestHorizontalJumpVideoActivity;
import com.kwad.demo.open.contentalliance.horizontal.TestHorizontalNewsFeedActivity;
import com.kwad.demo.open.contentalliance.horizontal.TestHorizontalPlayFeedActivity;
import com.kwad.demo.open.contentalliance.share.TestMediaShareActivity;
import com.kwad.demo.open.feed.TestFeedRecyclerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedTest extends DemoTest {

    @Test
    public void feedPageHomeOpensTheThreeFeedsAndTheirPager() {
        TestFeedPageHomeActivity home = start(TestFeedPageHomeActivity.class);
        String[] names = {"双Feed样式", "单Feed样式一", "单Feed样式二"};
        for (int i = 0; i < 3; i++) {
            click(home, names[i]);
            TestFeedPageSimpleActivity feed = startNext(home, TestFeedPageSimpleActivity.class);
            // For i = 0 the position id comes from POSID_FEED_PAGE_1, so names[i] pairs with the
            // constant numbered i + 1.
            assertTrue(shows(feed, "Feed页 · 广告位 " + TestPosId.valueOf("POSID_FEED_PAGE_" + (i + 1)).posId));
            assertEquals("Enter/PlayStart", status(feed));
        }

        click(home, "Feed 页 ViewPager");
        TestFeedPageViewPagerActivity pager = startNext(home, TestFeedPageViewPagerActivity.class);
        ViewPager viewPager = pager.findViewById(R.id.test_view_pager);
        assertEquals(6, viewPager.getAdapter().getCount());
        click(pager, "Tab-E");
        // Tab-E is the last of six pages, at index 5.
        assertEquals(5, viewPager.getCurrentItem());
        click(pager, "单Feed样式一");
        // The label tapped next is found inside the pager and selects index 2.
        assertEquals(2, viewPager.getCurrentItem());
        // back goes to the feed page shown first: it closes its detail
        click(pager, "Feed页 · 广告位 " + TestPosId.POSID_FEED_PAGE_2.posId);
        pager.onBackPressed();
        // The first back only closes the detail opened by the tap above. The share tap then shows
        // the page still works, and the second back finishes.
        assertFalse(pager.isFinishing());
        click(pager, "分享");
        started(pager, TestMediaShareActivity.class);
        pager.onBackPressed();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void horizontalHomeOpensTheFeedsAndTheVideoList() {
        TestHorizontalActivity home = start(TestHorizontalActivity.class);
        click(home, "横版视频流");
        assertTrue(shows(startNext(home, TestHorizontalFeedActivity.class),
                "横版视频 · 广告位 " + TestPosId.POSID_HORIZONTAL_FEED_PAGE.posId));
        click(home, "横版图文");
        assertTrue(shows(startNext(home, TestHorizontalNewsFeedActivity.class),
                "横版图文 · 广告位 " + TestPosId.POSID_HORIZONTAL_IMAGE_PAGE.posId));
        click(home, "横版播放流");
        // The play feed uses the same position id as the video feed.
        assertTrue(shows(startNext(home, TestHorizontalPlayFeedActivity.class),
                "横版播放 · 广告位 " + TestPosId.POSID_HORIZONTAL_FEED_PAGE.posId));

        click(home, "横版视频列表");
        TestHorizontalJumpVideoActivity videos = startNext(home, TestHorizontalJumpVideoActivity.class);
        ListView list = videos.findViewById(R.id.feed_list);
        idle(600);
        // fifteen rows, one of them the video, and the footer
        assertEquals(16, list.getCount());
        int video = 0;
        // The video row is the one whose adapter item is null, and the loop stops at the first
        // such row.
        while (list.getItemAtPosition(video) == null) {
            video++;
        }
        list.setSelection(video);
        idle(100);
        click(videos, "横版视频 " + TestPosId.POSID_HORIZONTAL_FEED_PAGE.posId);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("播放：横版视频"));
        // at the last row the footer comes into view: the next fifteen
        list.setSelection(14);
        idle(100);
        // The next load adds fifteen rows: 16 becomes 31.
        assertEquals(31, list.getCount());
        click(home, "返回");
        assertTrue(home.isFinishing());
    }

    @Test
    public void feedAdsArePlacedAmongFifteenRowsPerLoad() {
        TestFeedRecyclerActivity activity = start(TestFeedRecyclerActivity.class);
        RecyclerView recycler = activity.findViewById(R.id.feed_list);
        idle(600);
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        // Fifteen rows and one more item make 16; only the first fifteen are scanned for ads,
        // which have view type 1.
        assertEquals(16, adapter.getItemCount());
        int firstAd = -1;
        int ads = 0;
        for (int i = 0; i < 15; i++) {
            if (adapter.getItemViewType(i) == 1) {
                ads++;
                // Keeps the first index seen; later ads leave it unchanged.
                firstAd = firstAd < 0 ? i : firstAd;
            }
        }
        assertTrue(ads >= 1 && ads <= 3);

        recycler.scrollToPosition(firstAd);
        idle(100);
        // Scrolling the first ad into view reports its show.
        assertEquals("广告曝光回调", ShadowToast.getTextOfLatestToast());
        click(activity, "信息流广告 " + TestPosId.POSID_ENTRY_TYPE4.posId);
        assertEquals("广告点击回调", ShadowToast.getTextOfLatestToast());
        click(activity, "不感兴趣");
        // (the list is bound again, so another ad may report its show after this)
        assertTrue(ShadowToast.showedToast("广告不喜欢回调"));
        // The disliked ad is removed, leaving one fewer than 16.
        assertEquals(15, adapter.getItemCount());

        recycler.scrollToPosition(adapter.getItemCount() - 1);
        idle(100);
        // Scrolling to the end loads fifteen more: 15 + 15 = 30.
        assertEquals(30, adapter.getItemCount());
    }
}
