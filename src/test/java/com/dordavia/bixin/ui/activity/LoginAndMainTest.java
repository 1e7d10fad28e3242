/*
 * UI tests for the login screen and the main page, run against the local backend. The login helper
 * builds LoginActivity, fills in phone and password and taps the login button. The tests then wait
 * for that activity to finish and read the next started intent, the locally stored user and the
 * server's user table. The cases cover the main page's profile row before and after login, a new
 * phone that registers, a known user with a full profile, and refusals for a wrong password or an
 * empty field.
 */
package com.dordavia.bixin.ui.activity;

import static com.dordavia.bixin.ui.Screens.nextScreen;
import static com.dordavia.bixin.ui.Screens.tap;
import static com.dordavia.bixin.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordavia.bixin.R;
import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.ui.activity.user.EditUserInfoActivity;
import com.dordavia.bixin.ui.activity.user.LoginActivity;
import com.dordavia.bixin.util.UserUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAndMainTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns right after the tap while the login request is still running, so callers wait for
     * its effects before asserting.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        tap(login, R.id.bt_login);
        return login;
    }

    @Test
    public void mainPageOpensLoginOrProfileAndSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rl_main_userinfo);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));

        // The same MainActivity instance is tapped again after logging in, so the row's target has
        // to be decided when it is tapped, not when the activity was created.
        TestBackend.login(server, "13800000001");
        tap(main, R.id.rl_main_userinfo);
        assertEquals(EditUserInfoActivity.class.getName(), nextScreen(main));
        tap(main, R.id.rl_main_setting);
        assertEquals(SettingActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void newPhoneRegistersAndIsAskedForTheProfile() {
        LoginActivity login = login("13900000001", "secret");

        TestBackend.until(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EditUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The default false means a missing extra fails this check just as a false one would.
        assertTrue(next.getBooleanExtra(LoginActivity.isNeedSupplyUserInfoKey, false));
        assertEquals("13900000001", UserUtil.getUser().getPhone());
        // Reads the password from the backend's stored record under the new user's objectId, so
        // registration must have sent it.
        assertEquals("secret", server.users.get(UserUtil.getUser().getObjectId()).get("password").getAsString());
    }

    @Test
    public void knownCompleteUserOpensTheMainPage() {
        JsonObject user = new JsonObject();
        // The map holds this same JsonObject, so properties added after the put are still seen by
        // the server.
        server.users.put("u1", user);
        user.addProperty("objectId", "u1");
        user.addProperty("phone", "13900000002");
        user.addProperty("password", "secret");
        user.addProperty("nickname", "小明");
        // Every profile field is filled so that login finds a complete profile and goes to
        // MainActivity instead of the profile editor.
        user.addProperty("sex", 1);
        user.addProperty("birthday", "2000-01-02");
        user.addProperty("city", "广东省 深圳市");

        LoginActivity login = login("13900000002", "secret");

        TestBackend.until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertEquals("小明", UserUtil.getUser().getNickname());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() {
        // The account now exists on the server, but no user is stored locally when the wrong
        // password is tried.
        TestBackend.login(server, "13900000003");
        UserUtil.loginOut();

        LoginActivity login = login("13900000003", "wrong");
        TestBackend.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserUtil.getUser());
        assertFalse(login.isFinishing());

        // An empty password is refused at once, so the toast is checked without waiting, and no
        // screen may have been started.
        login = login("13900000003", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
    }
}
