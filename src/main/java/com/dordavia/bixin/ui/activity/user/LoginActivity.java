/*
 * Signs in with a phone number and password and then routes the user. login posts both values and
 * stores the returned user. It then opens either the profile editor with the supply flag set or
 * the main screen. The editor is chosen when the nickname, birthday or city is empty, or when sex
 * is 0. In both branches the login screen finishes; on failure the server message is shown and the
 * form stays.
 */
package com.dordavia.bixin.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.parm.LoginParam;
import com.dordavia.bixin.ui.activity.MainActivity;
import com.dordavia.bixin.util.DialogUtil;
import com.dordavia.bixin.util.ToastUtil;
import com.dordavia.bixin.util.UserUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 登录：手机号和密码，新手机号直接注册
 */
public class LoginActivity extends BaseActivity {
    /**
     * 为 true 时个人信息页要求先补充昵称、性别、生日和城市
     */
    public static final String isNeedSupplyUserInfoKey = "isNeedSupplyUserInfoKey";

    private EditText et_login_phone;
    private EditText et_login_password;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setCenterText("登录");
        et_login_phone = findViewById(R.id.et_login_phone);
        et_login_password = findViewById(R.id.et_login_password);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void login() {
        LoginParam param = new LoginParam();
        param.phone = et_login_phone.getText().toString().trim();
        // Unlike the phone, the password is not trimmed, so leading or trailing spaces are sent as
        // part of it.
        param.password = et_login_password.getText().toString();
        // Both values must be non-empty; only the phone has been trimmed before this check.
        if (TextUtils.isEmpty(param.phone) || TextUtils.isEmpty(param.password)) {
            ToastUtil.showToast("请输入手机号和密码");
            return;
        }
        DialogUtil.showDialog("正在登录", this);
        new HttpClient().sendPost(param, new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                DialogUtil.hideDialog(LoginActivity.this);
                User user = getEntity(new TypeToken<User>() {
                });
                // Saved before branching, so the stored user is already updated when either next
                // screen starts.
                UserUtil.saveUser(user);
                // 资料不全时先去补充
                if (TextUtils.isEmpty(user.getNickname()) || user.getSex() == 0
                        || TextUtils.isEmpty(user.getBirthday()) || TextUtils.isEmpty(user.getCity())) {
                    // Example: a user with sex 0 but every text field filled still comes here
                    // rather than to the main screen.
                    Intent intent = new Intent(LoginActivity.this, EditUserInfoActivity.class);
                    intent.putExtra(isNeedSupplyUserInfoKey, true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                // Finishing after startActivity takes the login screen off the back stack in both
                // branches.
                finish();
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                DialogUtil.hideDialog(LoginActivity.this);
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
