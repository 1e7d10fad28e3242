/*
 * Robolectric tests of ReportIllegalActivity, the suggestion and report form, run against the
 * backend from TestBackend. Each test opens the screen with a channel value and optional user and
 * dynamic ids as extras, then fills its text fields. Some tests pick images through Matisse once
 * storage access is granted. A test then taps the right title text and inspects the Report the
 * backend recorded. send waits for the progress dialog to be replaced and returns the first
 * report; confirmSuccess checks the success dialog and that its OK button closes the screen.
 */
package com.dordavia.bixin.ui.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.http.parm.ReportIllegalParam.ReportChannel;
import com.dordavia.bixin.ui.activity.PictureScreensTest;
import com.yanzhenjie.permission.PermissionActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;
import backend.ReportApi;
import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class ReportIllegalActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The flag is static and shared across tests, so it is reset before any test taps a bound
        // view.
        enableButterKnifeClicks();
    }

    /**
     * ButterKnife's click listener drops clicks until a task it posts to the main looper has run;
     * a test that ends before the looper runs it (the looper is cleared between tests) would leave
     * every later bound click dropped.
     */
    static void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so no instance is passed to setBoolean.
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The channel goes in as its value; null ids are passed through as-is for channels that don't
     * use them.
     */
    private ReportIllegalActivity open(ReportChannel channel, String otherUserId, String dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportIllegalActivity.class)
                .putExtra(ReportIllegalActivity.EXTRA_REPORTCHANNEL, channel.value)
                .putExtra(ReportIllegalActivity.EXTRA_USERID, otherUserId)
                .putExtra(ReportIllegalActivity.EXTRA_DYNAMICID, dynamicId);
        return Robolectric.buildActivity(ReportIllegalActivity.class, intent).setup().get();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_base_centerText)).getText().toString();
    }

    /** Taps 完成 and waits for the report to arrive at the backend. */
    private ReportApi.Report send(ReportIllegalActivity screen) {
        screen.getTv_base_rightText().performClick();
        // The progress dialog must already be showing right after the tap, before the request
        // completes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waits first for the report to reach the backend, then for a newer dialog to replace the
        // progress dialog. Only the first report is returned, since each test sends once.
        TestBackend.until(() -> !server.report.reports.isEmpty());
        TestBackend.until(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return server.report.reports.get(0);
    }

    /** Answers the success dialog and checks that it closes the screen. */
    private static void confirmSuccess(ReportIllegalActivity screen, String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is the success dialog; its title is the screen title followed by 成功,
        // for example 举报用户成功.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.bt_dialog_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A picked image; each mark gives another size, so their bytes differ. */
    private File image(int mark) throws Exception {
        // The file is named pick<mark>.png, which picksAddUpAcrossSessions matches with endsWith.
        // Asking for a mark twice in one test fails, because TemporaryFolder.newFile throws when
        // the file already exists.
        File file = folder.newFile("pick" + mark + ".png");
        Files.write(file.toPath(), PictureScreensTest.png(10 + mark, 10));
        return file;
    }

    /** One picking session: tap the add icon, pick the files in the platform picker. */
    private static void pick(ReportIllegalActivity screen, File... files) {
        screen.findViewById(R.id.iv_add_icon).performClick();
        // Runs the posted permission check. Storage must already be granted, or no picker is
        // started and the next line fails.
        shadowOf(Looper.getMainLooper()).idle();
        Intent matisseIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, matisseIntent).setup().get();
        Intent getContent = shadowOf(matisse).getNextStartedActivityForResult().intent;
        // files[0] becomes the first clip item, so at least one file is required; the remaining
        // files follow in order, and that order is the order the screen receives them.
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(matisse).receiveResult(getContent, Activity.RESULT_OK, picked);
        // Matisse's own result, built from the clip, is delivered back to the screen under the
        // original request intent.
        shadowOf(screen).receiveResult(matisseIntent, Activity.RESULT_OK, shadowOf(matisse).getResultIntent());
    }

    private static void grantStorage() {
        // Granting up front lets a tap on the add icon go straight to the picker without a
        // PermissionActivity step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void suggestionWithTextOnlyArrivesAndClosesOnConfirm() {
        ReportIllegalActivity screen = open(ReportChannel.Suggestion, null, null);
        assertEquals("意见反馈", title(screen));
        type(screen, R.id.et_add_input, "希望增加夜间模式");
        type(screen, R.id.et_report_phone, "13800000002");
        type(screen, R.id.et_report_email, "a@b.cn");

        ReportApi.Report report = send(screen);

        assertEquals(ReportChannel.Suggestion.value, report.reportChannel);
        assertEquals("希望增加夜间模式", report.content);
        assertEquals("13800000002", report.phone);
        assertEquals("a@b.cn", report.email);
        // A suggestion with no picked images arrives with an empty image list.
        assertTrue(report.images.isEmpty());
        confirmSuccess(screen, "意见反馈成功");
    }

    @Test
    public void userReportWithSixImagesShowsTwoRowsAndSendsTheImages() throws Exception {
        grantStorage();
        // a dynamic id handed to a user report is not read
        ReportIllegalActivity screen = open(ReportChannel.UserReport, "u42", "d7");
        assertEquals("举报用户", title(screen));
        File[] files = new File[6];
        for (int i = 0; i < 6; i++) {
            files[i] = image(i);
        }

        pick(screen, files);

        ViewGroup bottom = screen.findViewById(R.id.rl_add_bottom);
        // Six images are laid out in rows of five: the first row holds five images, and the second
        // holds the sixth image followed by the add icon, giving 2 children.
        assertEquals(2, bottom.getChildCount());
        ViewGroup secondRow = (ViewGroup) bottom.getChildAt(1);
        assertEquals(5, ((ViewGroup) bottom.getChildAt(0)).getChildCount());
        assertEquals(2, secondRow.getChildCount());
        assertEquals(R.id.iv_add_icon, secondRow.getChildAt(1).getId());

        type(screen, R.id.et_add_input, "发布广告骚扰");
        ReportApi.Report report = send(screen);

        assertEquals(ReportChannel.UserReport.value, report.reportChannel);
        assertEquals("u42", report.otherUserId);
        // The user-report channel sends an empty dynamic id rather than d7.
        assertEquals("", report.dynamicId);
        assertEquals(6, report.images.size());
        for (int i = 0; i < 6; i++) {
            // The images arrive in pick order, and each stored file matches its source's bytes;
            // the sizes differ, so no two files can match the same upload.
            assertArrayEquals(Files.readAllBytes(files[i].toPath()), server.files.get(report.images.get(i)));
        }
        confirmSuccess(screen, "举报用户成功");
    }

    @Test
    public void picksAddUpAcrossSessions() throws Exception {
        grantStorage();
        ReportIllegalActivity screen = open(ReportChannel.UserReport, "u42", null);
        ViewGroup bottom = screen.findViewById(R.id.rl_add_bottom);

        pick(screen, image(1), image(2), image(3));
        // Three images plus the add icon fill one row of 4 children, with the icon last at index
        // 3.
        assertEquals(1, bottom.getChildCount());
        LinearLayout firstRow = (LinearLayout) bottom.getChildAt(0);
        assertEquals(4, firstRow.getChildCount());
        assertEquals(R.id.iv_add_icon, firstRow.getChildAt(3).getId());

        // Two more images add up with the earlier three. The fourth and fifth fill the first row's
        // fifth slot and push the add icon into a new row where it stands alone, and the fifth
        // selected path ends in pick5.png.
        pick(screen, image(4), image(5));
        assertEquals(2, bottom.getChildCount());
        assertEquals(5, firstRow.getChildCount());
        assertTrue(firstRow.getChildAt(4) instanceof ImageView);
        assertEquals(1, ((ViewGroup) bottom.getChildAt(1)).getChildCount());
        assertEquals(5, screen.getSelectImages().length);
        assertTrue(screen.getSelectImages()[4].endsWith("pick5.png"));
    }

    @Test
    public void dynamicReportSendsTheDynamicId() {
        ReportIllegalActivity screen = open(ReportChannel.DynamicReport, "u42", "d7");
        assertEquals("举报动态", title(screen));
        type(screen, R.id.et_add_input, "内容违规");

        ReportApi.Report report = send(screen);

        assertEquals(ReportChannel.DynamicReport.value, report.reportChannel);
        assertEquals("d7", report.dynamicId);
        assertEquals("u42", report.otherUserId);
        confirmSuccess(screen, "举报动态成功");
    }

    @Test
    public void emptyTextIsRefusedAndFailedSendStaysOnScreen() throws Exception {
        ReportIllegalActivity screen = open(ReportChannel.Suggestion, null, null);

        screen.getTv_base_rightText().performClick();
        // Empty text is refused with a toast before any dialog is shown.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Stopping the backend makes the send fail with a network toast. The progress dialog is
        // dismissed, the screen stays open and no report is recorded.
        server.stop();
        type(screen, R.id.et_add_input, "闪退");
        // Runs the task the earlier click posted, which re-enables ButterKnife clicks; without it
        // the second tap would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.getTv_base_rightText().performClick();
        TestBackend.until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertTrue(server.report.reports.isEmpty());
    }

    @Test
    public void deniedStoragePermissionOpensNoPickerButTheSettings() {
        ReportIllegalActivity screen = open(ReportChannel.Suggestion, null, null);

        // Storage is not granted here, so tapping the add icon starts PermissionActivity instead
        // of the picker.
        screen.findViewById(R.id.iv_add_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissionActivity).getLastRequestedPermission();
        permissionActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Advancing the looper by a second lets the screen's delayed reaction to the denial run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Two toasts appear in all, the latest pointing the user to settings, and the app-details
        // settings page is started. No started activity, checked one by one, is the Matisse
        // picker.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.nopermission_storage_to_setting), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains(MatisseActivity.class.getName()));
        }
    }
}
