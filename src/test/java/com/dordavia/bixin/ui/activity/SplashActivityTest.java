/*
 * UI tests for the splash screen's privacy consent and its splash ad. On a first launch a consent
 * dialog appears, and its buttons are found by their text. Agreeing stores the consent flag,
 * starts the SDKs and opens MainActivity; declining finishes the screen with nothing opened. With
 * consent already stored, the screen loads an ad, and skip, the show's end, a show error, a load
 * error or the 3 s timer are each expected to open MainActivity. SDK start-up is checked through
 * the ShadowLog messages that logged searches.
 */
package com.dordavia.bixin.ui.activity;

import static com.dordavia.bixin.ui.Screens.findText;
import static com.dordavia.bixin.ui.Screens.idle;
import static com.dordavia.bixin.ui.Screens.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.dordavia.bixin.R;
import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.util.SPUtil;
import com.dordavia.bixin.util.UserUtil;
import com.kwad.demo.open.TestPosId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The preference key that records consent; tests set it to true to skip the dialog.
     */
    private static final String AGREED = "SPKEY_isAllowUseAgreePrivacy";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Needs an exact message match; any entry under the tag with equal text counts.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstLaunchAgreedStartsTheSdksAndOpensTheMainPage() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The click runs its handler directly, and idle(0) then runs whatever that handler posted
        // to the main looper before the checks.
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        idle(0);

        assertTrue(SPUtil.getBooleanValueFromSP(AGREED));
        assertTrue(logged("MobSDK", "submitPolicyGrantResult:true"));
        // Agreeing must have stored a non-empty push device token.
        assertFalse(SPUtil.getStringValueFromSP("SPKEY_pushDeviceToken").isEmpty());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertEquals(0, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchDeclinedLeavesTheApp() {
        SplashActivity splash = launch();

        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        idle(0);

        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
        assertFalse(SPUtil.getBooleanValueFromSP(AGREED));
    }

    @Test
    public void laterLaunchShowsTheAdAndSkipLeadsToTheMainPageOnce() throws Exception {
        SPUtil.putBooleanValueToSP(AGREED, true);
        // The server-side nickname is changed after login, so the final wait checks that the
        // launch refreshed the stored user from the server.
        TestBackend.login(server, "13800000011");
        server.users.get("u13800000011").addProperty("nickname", "老用户");

        SplashActivity splash = launch();
        idle(0);
        View container = splash.findViewById(R.id.splash_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_ad_empty).getVisibility());

        findText(container, "跳过").performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        // neither the show end nor the 3 s timer leads there again
        Thread.sleep(3300);
        // The real-time sleep lets background work catch up, and 6 s of fake time passes both the
        // show's end and the 3 s timer. Any second navigation would be queued by now.
        idle(6000);
        assertNull(nextScreen(splash));
        assertTrue(logged("MobSDK", "submitPolicyGrantResult:true"));
        assertTrue(logged("PushAgent", "onAppStart"));
        TestBackend.until(() -> "老用户".equals(UserUtil.getUser().getNickname()));
    }

    @Test
    public void theAdsShowEndLeadsToTheMainPage() {
        SPUtil.putBooleanValueToSP(AGREED, true);
        SplashActivity splash = launch();
        idle(0);
        assertNull(nextScreen(splash));

        // Nothing navigates at idle(0); 5 s of fake time lets the ad show run to its end.
        idle(5000);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void anAdShownSmallerThanTheScreenIsAShowErrorAndLeadsToTheMainPage() {
        SPUtil.putBooleanValueToSP(AGREED, true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // Padding set after create but before the screen is shown makes the ad container smaller
        // than the screen, which this test expects to count as a show error.
        splash.findViewById(R.id.splash_ad_container).setPadding(0, 100, 0, 0);

        controller.start().resume().visible();
        idle(0);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoadErrorLeadsToTheMainPage() {
        SPUtil.putBooleanValueToSP(AGREED, true);
        // A position id of 0 makes the ad load fail. The original value is restored in finally
        // because the field is static and later tests share it.
        long posId = TestPosId.POSID_SPLASHSCREEN.posId;
        TestPosId.POSID_SPLASHSCREEN.posId = 0;
        try {
            SplashActivity splash = launch();
            idle(0);
            assertEquals(MainActivity.class.getName(), nextScreen(splash));
            assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_ad_empty).getVisibility());
        } finally {
            TestPosId.POSID_SPLASHSCREEN.posId = posId;
        }
    }

    @Test
    public void withNoAdAfterThreeSecondsTheTimerLeadsToTheMainPage() throws Exception {
        SPUtil.putBooleanValueToSP(AGREED, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // the ad's answer, waiting on the main looper, never comes
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();

        Thread.sleep(3300);
        idle(0);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }
}
