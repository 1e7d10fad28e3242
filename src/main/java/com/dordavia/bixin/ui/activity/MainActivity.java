/*
 * Home page: it shows the app name as the title and routes two rows, sending the user-info row to
 * profile editing or to login depending on login state, and the settings row straight to settings.
 */
package com.dordavia.bixin.ui.activity;

import android.view.View;

import com.dordavia.bixin.R;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.ui.activity.user.EditUserInfoActivity;
import com.dordavia.bixin.ui.activity.user.LoginActivity;
import com.dordavia.bixin.util.IntentUtils;
import com.dordavia.bixin.util.ResourcesUtil;
import com.dordavia.bixin.util.UserUtil;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The title comes from the app_name string resource, so it follows the current locale.
        setCenterText(ResourcesUtil.getString(R.string.app_name));
        // This activity is the listener for both rows; onClick tells them apart by view id.
        findViewById(R.id.rl_main_userinfo).setOnClickListener(this);
        findViewById(R.id.rl_main_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_main_userinfo) {
            // 未登录时先登录
            if (UserUtil.isLoginEd()) {
                IntentUtils.showActivity(this, EditUserInfoActivity.class);
            } else {
                IntentUtils.showActivity(this, LoginActivity.class);
            }
        } else if (id == R.id.rl_main_setting) {
            // Settings opens whether or not a user is logged in.
            IntentUtils.showActivity(this, SettingActivity.class);
        }
    }
}
