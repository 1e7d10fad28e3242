/*
 * Drives the chooser screen under Robolectric, with a local backend started before each test and
 * stopped after it. Each test taps one row, runs the main looper so the click's work is done, then
 * checks the activity started or the dialog shown. The help row must open a web page whose address
 * is built from the running backend's URL. The suggestion row must hand over to the report screen,
 * titled for the suggestion channel, and close the chooser. The customer-service row must show
 * whatever contacts are stored at the moment it is tapped.
 */
package com.dordavia.bixin.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.bean.Apk;
import com.dordavia.bixin.http.parm.ReportIllegalParam;
import com.dordavia.bixin.ui.activity.WebViewActivity;
import com.dordavia.bixin.util.ApkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestSelectActivityTest {
    private BackendServer server;
    private SuggestSelectActivity chooser;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Called before the activity is built, so whatever it sets is already in place when
        // setup() creates the chooser and binds its views.
        ReportIllegalActivityTest.enableButterKnifeClicks();
        chooser = Robolectric.buildActivity(SuggestSelectActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void helpRowOpensTheHelpPage() {
        chooser.findViewById(R.id.ll_select_breakdown).performClick();
        // Tap handlers may post their work; idling the main looper runs it before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.getUrl() + "h5/help.html", next.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void suggestionRowOpensTheSuggestionScreenAndLeaves() {
        chooser.findViewById(R.id.ll_select_suggest).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(ReportIllegalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(chooser.isFinishing());
        // The report screen is built from the very intent the chooser sent, so the title checked
        // below is what that intent yields.
        ReportIllegalActivity screen = Robolectric.buildActivity(ReportIllegalActivity.class, next).setup().get();
        assertEquals(ReportIllegalParam.ReportChannel.Suggestion.desc,
                ((TextView) screen.findViewById(R.id.tv_base_centerText)).getText().toString());
    }

    @Test
    public void customerServiceRowShowsTheConfiguredContacts() {
        chooser.findViewById(R.id.ll_select_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog empty = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服QQ：\n客服微信：\n客服电话：",
                ((TextView) empty.findViewById(android.R.id.message)).getText().toString());
        empty.dismiss();

        // The chooser is the same instance and the contacts are saved only now. The second dialog
        // still shows them, so the dialog reads the stored Apk at tap time rather than when the
        // screen was created.
        Apk apk = ApkUtil.getApkFromSP();
        apk.setQqContactInfo("10001");
        apk.setWeixinContactInfo("bixin_kf");
        apk.setPhoneContactInfo("400-800-1234");
        ApkUtil.saveApkToSP(apk);

        chooser.findViewById(R.id.ll_select_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("客服QQ：10001\n客服微信：bixin_kf\n客服电话：400-800-1234",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
