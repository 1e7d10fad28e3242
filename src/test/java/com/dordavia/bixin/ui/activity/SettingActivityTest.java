/*
 * UI tests for SettingActivity and the file-delete screen it can open, run against a local backend
 * with a user logged in before each test. Each test opens a fresh SettingActivity, taps its rows
 * with the Screens helpers, and checks the started intents, toasts, dialogs, the stored user and
 * apk record, and what the backend holds afterwards. setUp keeps the backend's first apk record,
 * so a test changes the update check's answer by editing that JsonObject before tapping.
 * checkUpdate is used where the server's version should produce a dialog.
 */
package com.dordavia.bixin.ui.activity;

import static com.dordavia.bixin.ui.Screens.idle;
import static com.dordavia.bixin.ui.Screens.nextScreen;
import static com.dordavia.bixin.ui.Screens.press;
import static com.dordavia.bixin.ui.Screens.tap;
import static com.dordavia.bixin.ui.Screens.text;
import static com.dordavia.bixin.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.bean.Apk;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.ui.activity.user.LoginActivity;
import com.dordavia.bixin.ui.activity.user.SuggestSelectActivity;
import com.dordavia.bixin.util.ApkUtil;
import com.dordavia.bixin.util.GsonUtils;
import com.dordavia.bixin.util.UrlUtil;
import com.dordavia.bixin.util.UserUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;
    private JsonObject apk;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Properties added to this object in a test are expected to appear in the backend's next
        // update answer.
        apk = server.bmob.apks.get(0);
        TestBackend.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private AlertDialog checkUpdate(SettingActivity setting) {
        tap(setting, R.id.ll_me_update);
        // The latest dialog stays recorded for the rest of the test, so a second check first needs
        // ShadowDialog.reset(), as the forced-update test does.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // Writes exactly 1024 * 1024 bytes into a subfolder before opening the screen, so it shows
        // 1.00M. Because the cache dir must be empty afterwards, clearing has to remove the
        // subfolder too.
        new File(cacheDir, "img").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "img/a.tmp"))) {
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity setting = open();
        assertEquals("1.0", text(setting, R.id.tv_setting_version));
        assertEquals("1.00M", text(setting, R.id.tv_setting_cache));

        tap(setting, R.id.ll_me_clear);
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", text(setting, R.id.tv_setting_cache));
        assertEquals(0, cacheDir.list().length);
        // A freshly opened screen also reads 0M, so the size is measured from disk again rather
        // than only reset on the label.
        assertEquals("0M", text(open(), R.id.tv_setting_cache));
    }

    @Test
    public void rowsOpenFeedbackWebPagesAndNotificationSettings() throws Exception {
        SettingActivity setting = open();
        tap(setting, R.id.ll_me_suggest);
        assertEquals(SuggestSelectActivity.class.getName(), nextScreen(setting));
        // Both rows must open WebViewActivity with an address under the server's h5/ path. That
        // page is then fetched for real and must contain its row's title text.
        for (int row : new int[]{R.id.ll_me_aboutus, R.id.ll_me_agreement}) {
            tap(setting, row);
            Intent page = shadowOf(setting).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra(WebViewActivity.EXTRA_URL);
            assertTrue(url.startsWith(server.getUrl() + "h5/"));
            try (InputStream in = new URL(url).openStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains(row == R.id.ll_me_aboutus ? "关于我们" : "用户协议"));
            }
        }
        tap(setting, R.id.ll_me_notify);
        Intent notify = shadowOf(setting).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(setting.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void updateCheckKeepsTheRecordAndSaysUpToDateForAnOlderOrEqualVersion() {
        // The test expects both 0 and 1 to count as no newer than the installed build.
        for (String versionCode : new String[]{"0", "1"}) {
            apk.addProperty("versionCode", versionCode);
            // Without this reset the second round would see the first round's toast and pass
            // before its own answer came.
            ShadowToast.reset();
            tap(open(), R.id.ll_me_update);
            TestBackend.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // The server's record is saved locally even when no update is offered.
            assertEquals(versionCode, ApkUtil.getApkFromSP().getVersionCode());
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(server.getUrl(), UrlUtil.getBaseUrl());
    }

    @Test
    public void newerVersionIsOfferedWithItsDescriptionAndDownload() {
        // Version 12 with no minimum set makes the update optional, so the negative button is
        // shown and the dialog can be cancelled.
        apk.addProperty("versionCode", "12");
        apk.addProperty("updateDescription", "修复了一些问题");
        apk.addProperty("apkUrl", server.getUrl() + "files/bixin-12.apk");
        SettingActivity setting = open();

        AlertDialog dialog = checkUpdate(setting);
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        // The positive button must start an ACTION_VIEW for apkUrl. press idles the looper so the
        // click reaches the handler first.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(server.getUrl() + "files/bixin-12.apk"), download.getData());
    }

    @Test
    public void updateIsForcedBelowTheMinimumVersionOrWhenTheRecordSaysSo() {
        // The installed version is below minForceVersionCode 2, so the update is forced: the
        // negative button is hidden and cancelling is blocked.
        apk.addProperty("versionCode", "3");
        apk.addProperty("minForceVersionCode", "2");
        AlertDialog dialog = checkUpdate(open());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // With a minimum of 1 the version no longer forces the update, so isForceWhenUpdate alone
        // must make the dialog non-cancelable.
        apk.addProperty("minForceVersionCode", "1");
        apk.addProperty("isForceWhenUpdate", true);
        ShadowDialog.reset();
        dialog = checkUpdate(open());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void shareHandsTheStoredOrDefaultTextsToTheShareSheet() {
        SettingActivity setting = open();
        tap(setting, R.id.ll_me_share);
        // The started intent is a chooser, and its EXTRA_INTENT holds the send intent. The first
        // share runs with no share content stored, so the default subject and text are expected.
        Intent send = shadowOf(setting).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("陪玩交友 app", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我发现一个很好玩的应用"));

        Apk stored = ApkUtil.getApkFromSP();
        stored.setShareContent("一起来玩");
        stored.setShareDownloadUrl(server.getUrl() + "files/bixin.apk");
        // Once content and an address are saved, the second share's text must start with the
        // content, a newline, then the download address.
        ApkUtil.saveApkToSP(stored);
        tap(setting, R.id.ll_me_share);
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("一起来玩\n" + server.getUrl() + "files/bixin.apk"));
        // One onComplete log is expected per share, two in all.
        assertEquals(2, ShadowLog.getLogsForTag("SettingActivity").stream()
                .filter(log -> log.msg.startsWith("onComplete:")).count());
    }

    @Test
    public void logOutOpensLoginClearsTheUserAndLeavesSettings() {
        SettingActivity setting = open();
        // Logout is checked with no wait, so clearing the user and finishing happen during the
        // tap.
        tap(setting, R.id.ll_me_exit);
        assertEquals(LoginActivity.class.getName(), nextScreen(setting));
        assertNull(UserUtil.getUser());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void confirmedAccountCancelLogsOutAndItsTipOpensTheMainPage() {
        SettingActivity setting = open();
        // The cancel row first shows a confirm dialog. Pressing its positive button sends the
        // request, and a new tip dialog is expected to replace the confirm dialog.
        tap(setting, R.id.ll_me_cancel);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        press(confirm, DialogInterface.BUTTON_POSITIVE);

        TestBackend.until(() -> ShadowDialog.getLatestDialog() != confirm);
        // The logged-in user's backend key is u followed by the phone used in setUp.
        assertFalse(server.users.containsKey("u13800000001"));
        assertNull(UserUtil.getUser());
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("注销成功", ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        press(tip, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), nextScreen(setting));
    }

    @Test
    public void refusedAccountCancelKeepsTheUser() throws Exception {
        boolean[] asked = {false};
        // Replaces the backend handler registered as CODE0104 with one that records that it was
        // called and then fails with an API error.
        server.register("CODE0104", request -> {
            asked[0] = true;
            throw new BackendServer.ApiException("注销失败");
        });
        SettingActivity setting = open();
        tap(setting, R.id.ll_me_cancel);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        press(confirm, DialogInterface.BUTTON_POSITIVE);

        TestBackend.until(() -> asked[0]);
        // The failure answer is handled after the handler runs, so the test sleeps and then runs
        // 100 ms of main-looper time. Only then does it check that the user remains and that no
        // new dialog replaced the confirm dialog.
        Thread.sleep(300);
        idle(100);
        assertEquals("u13800000001", UserUtil.getUser().getObjectId());
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
    }

    @Test
    public void bmobFileRowOnlyForASuperAdminOpensTheDeleteScreen() {
        // The user logged in by setUp is not a super admin, so the row is hidden.
        assertEquals(View.GONE, open().findViewById(R.id.ll_me_deletebmob).getVisibility());

        // Saving a local user with isSuperAdmin 1 is enough, because the next screen opened reads
        // it on create.
        UserUtil.saveUser(GsonUtils.fromJson("{\"objectId\":\"u13800000001\",\"isSuperAdmin\":1}", User.class));
        SettingActivity setting = open();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_me_deletebmob).getVisibility());
        tap(setting, R.id.ll_me_deletebmob);
        assertEquals(BmobDeleteFileActivity.class.getName(), nextScreen(setting));
    }

    @Test
    public void bmobFileIsDeletedByItsUrlAndAnEmptyUrlIsRefused() {
        String path = server.saveFile(new byte[]{1, 2, 3}, ".jpg");
        BmobDeleteFileActivity delete = Robolectric.buildActivity(BmobDeleteFileActivity.class).setup().get();
        // With the address field empty, the refusal toast is checked at once, without waiting.
        tap(delete, R.id.bt_bmob_delete);
        assertEquals("请输入文件地址", ShadowToast.getTextOfLatestToast());

        type(delete, R.id.et_bmob_url, server.getUrl() + path);
        tap(delete, R.id.bt_bmob_delete);
        TestBackend.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.files.containsKey(path));

        // The same address now names a file the server no longer holds, so the second delete must
        // report failure.
        type(delete, R.id.et_bmob_url, server.getUrl() + path);
        tap(delete, R.id.bt_bmob_delete);
        TestBackend.until(() -> ShadowToast.getTextOfLatestToast().startsWith("删除失败"));
    }
}
