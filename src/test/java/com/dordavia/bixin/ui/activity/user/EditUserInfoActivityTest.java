/*
 * Robolectric tests drive EditUserInfoActivity against an in-process backend that setUp starts and
 * logs in as u13800000001, and that tearDown stops after each test. Each test opens the profile
 * screen and taps a row. It then answers the dialog that row shows, or builds the sub-screen the
 * row started for a result and hands that screen's result back with receiveResult, the way the
 * platform returns activity results. Assertions compare the text shown, the locally saved user
 * from UserUtil and the backend's stored record. Where a save happens in the background, they wait
 * with TestBackend.until. Helpers cover the storage permission prompt, the city wheels, the
 * birthday picker and a simulated sign-in answer delivered to WXEntryActivity.
 */
package com.dordavia.bixin.ui.activity.user;

import static com.dordavia.bixin.ui.Screens.find;
import static com.dordavia.bixin.ui.Screens.findText;
import static com.dordavia.bixin.ui.Screens.idle;
import static com.dordavia.bixin.ui.Screens.nextScreen;
import static com.dordavia.bixin.ui.Screens.press;
import static com.dordavia.bixin.ui.Screens.tap;
import static com.dordavia.bixin.ui.Screens.text;
import static com.dordavia.bixin.ui.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.dordavia.bixin.R;
import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.ui.activity.MainActivity;
import com.dordavia.bixin.util.GsonUtils;
import com.dordavia.bixin.util.UserUtil;
import com.dordavia.bixin.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yanzhenjie.permission.PermissionActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    /**
     * The order matters: assertArrayEquals compares it with the requested permissions entry by
     * entry, and askForStorage answers with one result per entry.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private BackendServer server;
    /**
     * The backend's stored record for the user the tests read; serverField looks fields up in it,
     * and phoneIsBoundOnlyWhenNoneIs points it at a different user.
     */
    private JsonObject serverUser;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login(server, "13800000001");
        // The backend keys its users as "u" plus the phone number, which is why this key matches
        // the number used to log in.
        serverUser = server.users.get("u13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The flag under LoginActivity.isNeedSupplyUserInfoKey switches the screen into supplement
     * mode; setup() runs the lifecycle through resume, so views are bound and filled before the
     * activity is returned.
     */
    private EditUserInfoActivity open(boolean isNeedSupply) {
        Intent intent = new Intent(app, EditUserInfoActivity.class)
                .putExtra(LoginActivity.isNeedSupplyUserInfoKey, isNeedSupply);
        return Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
    }

    /**
     * Returns null when the key is absent, so assertNull proves a field was never written.
     * getAsString also turns numeric fields into text, which is why sex is compared with "2" and
     * isIdCardReal with "1".
     */
    private String serverField(String key) {
        return serverUser.has(key) ? serverUser.get(key).getAsString() : null;
    }

    /** Builds the screen the activity started for a result, as Android does. */
    private <T extends Activity> T startedForResult(Activity activity, Class<T> type, Intent[] intent) {
        // intent acts as an out-parameter: the caller keeps the request intent in intent[0] and
        // later passes that same intent to receiveResult to deliver the result back to activity.
        intent[0] = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Popping the same start from the plain started-activity queue keeps later
        // getNextStartedActivity and assertNull checks from seeing it.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    @Test
    public void profileShowsTheStoredUser() {
        // The user is saved before the screen opens because the screen reads the stored user when
        // it is created. Sex code 2 shows as 女, weixinName fills the bound label, and isIdCardReal
        // 1 shows as 已实名.
        UserUtil.saveUser(GsonUtils.fromJson("{\"objectId\":\"u13800000001\",\"phone\":\"13800000001\","
                + "\"nickname\":\"小明\",\"city\":\"广东省 深圳市\",\"birthday\":\"2000-01-02\",\"sex\":2,"
                + "\"weixin\":\"wx123\",\"qq\":\"10001\",\"weixinid\":\"oWx1\",\"weixinName\":\"明\","
                + "\"isIdCardReal\":1}", User.class));
        EditUserInfoActivity profile = open(false);
        assertEquals("小明", text(profile, R.id.tv_personcenter_nickname));
        assertEquals("广东省 深圳市", text(profile, R.id.tv_personcenter_city));
        assertEquals("2000-01-02", text(profile, R.id.tv_personcenter_birthday));
        assertEquals("13800000001", text(profile, R.id.tv_personcenter_phone));
        assertEquals("女", text(profile, R.id.tv_personcenter_sex));
        assertEquals("wx123", text(profile, R.id.tv_personcenter_weixin));
        assertEquals("10001", text(profile, R.id.tv_personcenter_qq));
        assertEquals("已绑定(明)", text(profile, R.id.tv_personcenter_bindwieixn));
        assertEquals("已实名", text(profile, R.id.tv_personcenter_auth));
        // The same saved user opened in supplement mode shows an empty city, so in that mode the
        // screen does not copy the stored city into the field.
        assertEquals("", text(open(true), R.id.tv_personcenter_city));
    }

    /**
     * Taps the avatar row, confirms the dialog that appears and builds the PermissionActivity it
     * started. It then checks that exactly STORAGE was requested and answers every entry as
     * granted or denied.
     */
    private void askForStorage(EditUserInfoActivity profile, boolean grant) {
        tap(profile, R.id.rl_personcenter_persondata);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent ask = shadowOf(profile).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertArrayEquals(STORAGE, shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        shadowOf(permission).getNextStartedActivity();
        int answer = PackageManager.PERMISSION_DENIED;
        // Granting also marks the permissions as held in the shadow application, so later
        // permission checks by the screen agree with the answer given here.
        if (grant) {
            shadowOf(app).grantPermissions(STORAGE);
            answer = PackageManager.PERMISSION_GRANTED;
        }
        permission.onRequestPermissionsResult(1, STORAGE, new int[]{answer, answer});
        // Lets the screen react to the permission answer before the caller inspects toasts or
        // started activities.
        idle(300);
    }

    @Test
    public void avatarIsPickedAfterTheStoragePermissionShownAndUploaded() throws Exception {
        File image = new File(app.getCacheDir(), "avatar.png");
        // A blank 40x30 PNG; its width of 40 later identifies this file as the source of the
        // bitmap shown on screen.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        EditUserInfoActivity profile = open(false);

        askForStorage(profile, true);
        Intent[] pick = new Intent[1];
        MatisseActivity matisse = startedForResult(profile, MatisseActivity.class, pick);
        // Matisse itself starts a content picker; answering that picker with the file's URI makes
        // Matisse produce its own result intent, which the next line passes back to the profile
        // under the original request pick[0].
        Intent getContent = shadowOf(matisse).getNextStartedActivityForResult().intent;
        shadowOf(matisse).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(profile).receiveResult(pick[0], Activity.RESULT_OK, shadowOf(matisse).getResultIntent());

        BitmapDrawable shown = (BitmapDrawable) ((android.widget.ImageView) profile.findViewById(R.id.iv_personcenter_iocn)).getDrawable();
        assertEquals(40, shown.getBitmap().getWidth());
        // The upload runs in the background, so the test waits until the local user has an icon
        // URL. It then checks that this URL matches the server record and that the backend holds
        // the file's exact bytes under it.
        TestBackend.until(() -> UserUtil.getUser().getIconurl() != null);
        assertEquals(serverField("iconurl"), UserUtil.getUser().getIconurl());
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.files.get(serverField("iconurl")));
    }

    @Test
    public void deniedStoragePermissionIsToldAndDeniedForGoodOpensTheSettings() {
        EditUserInfoActivity profile = open(false);
        // With the rationale flag set, a denial counts as an ordinary refusal: only the tips toast
        // appears and no settings screen is started.
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        askForStorage(profile, false);
        assertEquals(app.getString(R.string.nopermission_storage_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());

        // With the rationale flag cleared, the same denial counts as a permanent refusal, so the
        // screen opens its app-details settings page for this package instead.
        for (String permission : STORAGE) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        askForStorage(profile, false);
        Intent settings = shadowOf(profile).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals(app.getString(R.string.nopermission_storage_to_setting), ShadowToast.getTextOfLatestToast());
        // Neither denial led to an upload, so the server record never gained an icon URL.
        assertNull(serverField("iconurl"));
    }

    @Test
    public void nicknameIsEditedOnItsScreenSavedAndShown() {
        EditUserInfoActivity profile = open(false);
        tap(profile, R.id.rl_personcenter_nickname);
        Intent[] edit = new Intent[1];
        ModifyPersionItemActivity item = startedForResult(profile, ModifyPersionItemActivity.class, edit);
        // The nickname row opens the shared item editor with type 1; the QQ row below uses type 7.
        assertEquals(1, edit[0].getIntExtra("type", 0));
        tap(item, R.id.tv_base_rightText);
        // Saving an empty value is refused with a toast, and the editor stays open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        type(item, R.id.et_modify_value, "新昵称");
        tap(item, R.id.tv_base_rightText);
        TestBackend.until(item::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(item).getResultCode());
        assertEquals("新昵称", serverField("nickname"));
        shadowOf(profile).receiveResult(edit[0], Activity.RESULT_OK, shadowOf(item).getResultIntent());
        assertEquals("新昵称", text(profile, R.id.tv_personcenter_nickname));
        // After an accepted edit, the profile itself finishes with RESULT_OK, so the screen that
        // opened it learns that data changed.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());

        // Emptying the backend's user map makes the next save fail with 用户不存在. The editor then
        // stays open and the local QQ field stays null.
        server.users.clear();
        tap(profile, R.id.rl_personcenter_qq);
        item = startedForResult(profile, ModifyPersionItemActivity.class, edit);
        assertEquals(7, edit[0].getIntExtra("type", 0));
        type(item, R.id.et_modify_value, "10001");
        tap(item, R.id.tv_base_rightText);
        TestBackend.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(item.isFinishing());
        assertNull(UserUtil.getUser().getQq());
    }

    /**
     * NumberPicker.setValue does not call the change listener, so the helper calls the listener
     * captured by the shadow itself, passing the old and new index. The index is looked up among
     * the wheel's displayed values at call time; a name that is not shown gives -1.
     */
    private void pick(NumberPicker wheel, String name) {
        int index = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(name);
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    @Test
    public void cityPickerCommitsProvinceAndCity() {
        EditUserInfoActivity profile = open(false);
        tap(profile, R.id.rl_personcenter_city);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(picker, NumberPicker.class);
        assertEquals(2, wheels.size());
        // With no city stored, the city wheel starts on 深圳市.
        assertEquals("深圳市", wheels.get(1).getDisplayedValues()[wheels.get(1).getValue()]);
        // The province is picked first and the city second, because the city name is looked up
        // among the city wheel's displayed values after the province change.
        pick(wheels.get(0), "浙江省");
        pick(wheels.get(1), "宁波市");
        findText(picker, "确定").performClick();

        // The screen shows the chosen province and city joined by a space, and the same string is
        // saved both to the server and to the local user.
        assertEquals("浙江省 宁波市", text(profile, R.id.tv_personcenter_city));
        TestBackend.until(() -> "浙江省 宁波市".equals(serverField("city")));
        TestBackend.until(() -> "浙江省 宁波市".equals(UserUtil.getUser().getCity()));
    }

    /**
     * yearsAgo counts back from the current year, and month is zero-based as in Calendar:
     * pickBirthday(profile, 30, 4, 6) yields the text (year-30)-05-06.
     */
    private void pickBirthday(EditUserInfoActivity profile, int yearsAgo, int month, int day) {
        tap(profile, R.id.rl_personcenter_birthday);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, DatePicker.class).get(0).updateDate(Calendar.getInstance().get(Calendar.YEAR) - yearsAgo, month, day);
        findText(picker, "确定").performClick();
    }

    @Test
    public void birthdayIsPickedWithinItsRange() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        EditUserInfoActivity profile = open(false);
        pickBirthday(profile, 30, 4, 6);
        assertEquals((year - 30) + "-05-06", text(profile, R.id.tv_personcenter_birthday));
        TestBackend.until(() -> ((year - 30) + "-05-06").equals(serverField("birthday")));

        // A date only 5 years back lies outside the allowed range. The test expects the shown and
        // stored birthday to come out as (year-18)-02-01.
        pickBirthday(profile, 5, 0, 1);
        assertEquals((year - 18) + "-02-01", text(profile, R.id.tv_personcenter_birthday));
        TestBackend.until(() -> ((year - 18) + "-02-01").equals(serverField("birthday")));
    }

    @Test
    public void sexChoiceCommitsItsCode() {
        EditUserInfoActivity profile = open(false);
        tap(profile, R.id.rl_personcenter_sex);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 1 is shown as 女 and stored as sex code 2.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("女", text(profile, R.id.tv_personcenter_sex));
        TestBackend.until(() -> UserUtil.getUser().getSex() == 2);
        assertEquals("2", serverField("sex"));
    }

    /**
     * Packs the response into a bundle and adds the message extras WXEntryActivity's SDK handler
     * reads. It then builds that activity so it handles the intent during creation, and idles so
     * any posted work runs before the caller asserts.
     */
    private void answerAsWeChat(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + WXEntryActivity.APP_ID;
        int sdkVersion = 638058496;
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        idle(0);
    }

    @Test
    public void weixinIsBoundWithTheCodeWeChatAnswersAndNotWhenCancelled() {
        JsonObject account = new JsonObject();
        account.addProperty("openid", "oWx1");
        account.addProperty("nickname", "微信小明");
        // The backend answers sign-in code code-1 with this account, whose openid and nickname the
        // bind should store and display.
        server.profile.weixinCodes.put("code-1", account);
        EditUserInfoActivity profile = open(false);
        tap(profile, R.id.rl_personcenter_bindweixin);
        Intent[] bind = new Intent[1];
        BindWeixinActivity bindWeixin = startedForResult(profile, BindWeixinActivity.class, bind);
        tap(bindWeixin, R.id.bt_bind_weixin);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = "bixin_bind_weixin";
        // A cancelled answer shows 微信授权未完成 and leaves the bind screen open. The same response
        // object is then reused with ERR_OK and a code.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answerAsWeChat(resp);
        assertEquals("微信授权未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(bindWeixin.isFinishing());

        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-1";
        answerAsWeChat(resp);
        TestBackend.until(bindWeixin::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bindWeixin).getResultCode());
        assertEquals("oWx1", serverField("weixinid"));
        // No data comes back with the result, yet the profile shows the nickname of the bound
        // account, 微信小明.
        shadowOf(profile).receiveResult(bind[0], Activity.RESULT_OK, null);
        assertEquals("已绑定(微信小明)", text(profile, R.id.tv_personcenter_bindwieixn));

        // Once an account is bound, tapping the row again only shows a toast and starts no screen.
        tap(profile, R.id.rl_personcenter_bindweixin);
        assertEquals("微信已绑定，不支持修改绑定微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void phoneIsBoundOnlyWhenNoneIs() {
        JsonObject user = new JsonObject();
        user.addProperty("objectId", "u2");
        server.users.put("u2", user);
        // The test switches to a fresh user u2 with no phone, both on the server and in the local
        // store, so the bind-phone row opens its editor and serverField reads u2.
        serverUser = user;
        UserUtil.saveUser(GsonUtils.fromJson("{\"objectId\":\"u2\"}", User.class));
        EditUserInfoActivity profile = open(false);
        tap(profile, R.id.rl_personcenter_bindphone);
        Intent[] bind = new Intent[1];
        EditUserPhoneActivity phone = startedForResult(profile, EditUserPhoneActivity.class, bind);
        tap(phone, R.id.bt_bind_phone);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // 13800000001 belongs to the user logged in by setUp, so binding it is refused as already
        // in use.
        type(phone, R.id.et_bind_phone, "13800000001");
        tap(phone, R.id.bt_bind_phone);
        TestBackend.until(() -> "该手机号已被其他账号使用".equals(ShadowToast.getTextOfLatestToast()));

        type(phone, R.id.et_bind_phone, "13700000000");
        tap(phone, R.id.bt_bind_phone);
        TestBackend.until(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        assertEquals("13700000000", serverField("phone"));
        shadowOf(profile).receiveResult(bind[0], Activity.RESULT_OK, null);
        assertEquals("13700000000", text(profile, R.id.tv_personcenter_phone));

        // With a phone now bound, the row refuses to open the editor again.
        tap(profile, R.id.rl_personcenter_bindphone);
        assertEquals("暂不支持修改绑定手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameIsVerifiedByNameAndIdNumberOnce() {
        EditUserInfoActivity profile = open(false);
        // The logged-in user has no verified identity yet, so the row shows 未实名 and tapping it
        // starts the verification screen with a plain start rather than for a result.
        assertEquals("未实名", text(profile, R.id.tv_personcenter_auth));
        tap(profile, R.id.rl_personcenter_auth);
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(IdCardOCRVerifyActivity.class.getName(), started.getComponent().getClassName());
        IdCardOCRVerifyActivity verify = Robolectric.buildActivity(IdCardOCRVerifyActivity.class, started).setup().get();
        type(verify, R.id.et_verify_name, "张三");
        tap(verify, R.id.bt_verify_commit);
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_verify_idcard, "110105194912310021");
        tap(verify, R.id.bt_verify_commit);
        // This name and number pair is refused with 身份证号不正确, and the screen stays open.
        TestBackend.until(() -> "身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));

        type(verify, R.id.et_verify_idcard, "11010519491231002X");
        tap(verify, R.id.bt_verify_commit);
        TestBackend.until(verify::isFinishing);
        assertEquals(1, UserUtil.getUser().getIsIdCardReal());
        assertEquals("1", serverField("isIdCardReal"));
        // The screen is reopened because the earlier instance was built before the verification
        // flag changed.
        profile = open(false);
        assertEquals("已实名", text(profile, R.id.tv_personcenter_auth));
        tap(profile, R.id.rl_personcenter_auth);
        assertEquals("您已完成实名认证，不支持修改实名信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreInfoEditsTheSignAndItsResultIsPassedOn() {
        EditUserInfoActivity profile = open(false);
        // The right title text reads 更多 and opens the more-info screen for a result.
        assertEquals("更多", text(profile, R.id.tv_base_rightText));
        tap(profile, R.id.tv_base_rightText);
        Intent[] more = new Intent[1];
        EditUserMoreInfoActivity moreInfo = startedForResult(profile, EditUserMoreInfoActivity.class, more);
        tap(moreInfo, R.id.tv_base_rightText);
        // An empty signature is refused with a toast before anything is sent.
        assertEquals("请输入个性签名", ShadowToast.getTextOfLatestToast());
        type(moreInfo, R.id.et_more_sign, "今天也要开心");
        tap(moreInfo, R.id.tv_base_rightText);
        TestBackend.until(moreInfo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(moreInfo).getResultCode());
        assertEquals("今天也要开心", serverField("sign"));
        assertEquals("今天也要开心", UserUtil.getUser().getSign());

        shadowOf(profile).receiveResult(more[0], Activity.RESULT_OK, null);
        // Passing the sub-screen's OK result back also makes the profile finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    @Test
    public void supplementModeHoldsTheUserUntilTheProfileIsComplete() {
        // Supplement mode shows the complete button and hides the back arrow and the bind-phone
        // row. Back presses and taps on complete are refused until nickname, sex, birthday and
        // city are all set.
        EditUserInfoActivity profile = open(true);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.bt_data_complete).getVisibility());
        assertEquals(View.GONE, profile.getIv_base_leftimage().getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.rl_personcenter_bindphone).getVisibility());
        profile.onBackPressed();
        assertEquals("请先完善用户信息", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
        tap(profile, R.id.bt_data_complete);
        assertEquals("请先完善昵称、性别、生日和城市", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(profile));

        // Sex (position 0), the default city and a birthday 20 years back are filled in, but with
        // the nickname still missing, complete still opens no screen.
        tap(profile, R.id.rl_personcenter_sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        tap(profile, R.id.rl_personcenter_city);
        Dialog city = ShadowDialog.getLatestDialog();
        findText(city.getWindow().getDecorView(), "确定").performClick();
        pickBirthday(profile, 20, 2, 3);
        TestBackend.until(() -> UserUtil.getUser().getCity() != null && UserUtil.getUser().getBirthday() != null);
        tap(profile, R.id.bt_data_complete);
        assertNull(nextScreen(profile));

        serverUser.addProperty("nickname", "小明");
        tap(profile, R.id.rl_personcenter_nickname);
        Intent[] edit = new Intent[1];
        ModifyPersionItemActivity item = startedForResult(profile, ModifyPersionItemActivity.class, edit);
        type(item, R.id.et_modify_value, "小明");
        tap(item, R.id.tv_base_rightText);
        TestBackend.until(item::isFinishing);
        tap(profile, R.id.bt_data_complete);
        // With all four fields set, complete opens MainActivity and finishes the profile.
        assertEquals(MainActivity.class.getName(), nextScreen(profile));
        assertTrue(profile.isFinishing());
    }
}
