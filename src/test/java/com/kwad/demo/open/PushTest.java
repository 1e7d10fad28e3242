/*
 * Checks the content-page push demo. Filling in the title, position id and push schema and
 * confirming must post notification 9999, titled with the entered text. That notification's
 * content intent must open the content page with the same position id and schema. An empty or
 * non-numeric position id must show a toast naming the value and post nothing.
 */
package com.kwad.demo.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.kwad.demo.R;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPagePushActivity;
import com.kwad.demo.open.contentalliance.contentpage.TestContentPagePushHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends DemoTest {

    /**
     * Reads what the app posted through Robolectric's shadow of the application's
     * NotificationManager, so the tests can inspect notifications without a device.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void theNotificationOpensTheContentPageBySchema() {
        TestContentPagePushHomeActivity home = start(TestContentPagePushHomeActivity.class);
        ((EditText) home.findViewById(R.id.video_description)).setText("今日热点");
        ((EditText) home.findViewById(R.id.video_pos_id)).setText(String.valueOf(TestPosId.POSID_FEED_PAGE_1.posId));
        ((EditText) home.findViewById(R.id.push_str)).setText("kscu://recommend/?push=1");
        click(home, R.id.push_confirm);

        Notification notification = notifications().getNotification(9999);
        assertEquals("今日热点", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Starts the page from the intent saved inside the PendingIntent, as tapping the
        // notification would. The page must show batch 1, item 1 and the pushed schema, and report
        // Enter followed by PlayStart.
        TestContentPagePushActivity page = start(TestContentPagePushActivity.class, intent);
        assertTrue(shows(page, "内容页 · 广告位 " + TestPosId.POSID_FEED_PAGE_1.posId + "\n第1批 第1条 视频\n推送：kscu://recommend/?push=1"));
        assertEquals("Enter/PlayStart", status(page));
    }

    @Test
    public void anEmptyOrNonNumericPositionIdPostsNoNotification() {
        TestContentPagePushHomeActivity home = start(TestContentPagePushHomeActivity.class);
        for (String posId : new String[] {"", "广告位"}) {
            ((EditText) home.findViewById(R.id.video_pos_id)).setText(posId);
            click(home, R.id.push_confirm);
            assertEquals("广告位ID无效：" + posId, ShadowToast.getTextOfLatestToast());
        }
        // Checked once, after both attempts: a count of zero shows that neither input posted a
        // notification. Each toast repeats the rejected value after the colon, which is nothing at
        // all for "".
        assertEquals(0, notifications().size());
    }
}
