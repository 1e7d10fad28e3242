/*
 * Builds the settings screen. initView looks up each row and gives all of them one shared
 * MyOnClickListener, whose switch on the view id opens other screens or web pages, shares the app,
 * checks for updates, clears the cache or opens the system notification settings. initData then
 * fills in the version name and the current cache size. The activity also serves as the view for
 * an account-cancel presenter. That presenter is created only after the user confirms the cancel
 * dialog, and it reports back through onAccountCancelSuccess.
 */
package com.dordavia.bixin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.Apk;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.presenter.user.impl.AccountCancelPresenterImpl;
import com.dordavia.bixin.ui.activity.user.LoginActivity;
import com.dordavia.bixin.ui.activity.user.SuggestSelectActivity;
import com.dordavia.bixin.ui.view.user.IAccountCancelView;
import com.dordavia.bixin.util.ApkUtil;
import com.dordavia.bixin.util.CacheUtil;
import com.dordavia.bixin.util.ChooseAlertDialogUtil;
import com.dordavia.bixin.util.DeviceUtil;
import com.dordavia.bixin.util.IntentUtils;
import com.dordavia.bixin.util.LogUtil;
import com.dordavia.bixin.util.ResourcesUtil;
import com.dordavia.bixin.util.ShareUtil;
import com.dordavia.bixin.util.ToastUtil;
import com.dordavia.bixin.util.UrlUtil;
import com.dordavia.bixin.util.UserUtil;

import java.util.HashMap;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity  implements IAccountCancelView{
    private static final String TAG = "SettingActivity";

    private ProgressBar progressBar;
    /**
     * Filled once in initData with the version name from ApkUtil.
     */
    private TextView tv_setting_version;
    private TextView tv_setting_cache;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        setCenterText("设置");

        // Each row id must exist in activity_setting. Every row found here gets the same listener
        // below, so a new row needs both a setOnClickListener call and a case in
        // MyOnClickListener.
        RelativeLayout ll_me_suggest = findViewById(R.id.ll_me_suggest);
        RelativeLayout ll_me_update = findViewById(R.id.ll_me_update);
        RelativeLayout ll_me_aboutus = findViewById(R.id.ll_me_aboutus);
        RelativeLayout ll_me_share = findViewById(R.id.ll_me_share);
        RelativeLayout ll_me_agreement = findViewById(R.id.ll_me_agreement);
        RelativeLayout ll_me_deletebmob = findViewById(R.id.ll_me_deletebmob);
        LinearLayout ll_me_exit = findViewById(R.id.ll_me_exit);
        RelativeLayout ll_me_cancel = findViewById(R.id.ll_me_cancel);
        RelativeLayout ll_me_clear = findViewById(R.id.ll_me_clear);
        RelativeLayout ll_me_notify = findViewById(R.id.ll_me_notify);

        tv_setting_version = findViewById(R.id.tv_setting_version);
        tv_setting_cache = findViewById(R.id.tv_setting_cache);

        MyOnClickListener myOnClickListener = new MyOnClickListener();
        ll_me_suggest.setOnClickListener(myOnClickListener);//意见建议
        ll_me_update.setOnClickListener(myOnClickListener);//版本更新
        ll_me_aboutus.setOnClickListener(myOnClickListener);//关于我们
        ll_me_share.setOnClickListener(myOnClickListener);//推荐分享
        ll_me_exit.setOnClickListener(myOnClickListener);//退出登录
        ll_me_agreement.setOnClickListener(myOnClickListener);//用户协议
        ll_me_deletebmob.setOnClickListener(myOnClickListener);//删除bmob文件
        ll_me_clear.setOnClickListener(myOnClickListener);//清除缓存
        ll_me_cancel.setOnClickListener(myOnClickListener);//注销
        ll_me_notify.setOnClickListener(myOnClickListener);//通知设置

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMinimumHeight(10);

        //如果是超级管理员，则显示删除bmob文件按钮
        if (UserUtil.isSuperAdmin()) {
            ll_me_deletebmob.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The cache size is measured only here, so the label changes later only through the clear
        // action or when the screen is built again.
        tv_setting_version.setText(ApkUtil.getVersionName(this));
        String totalCacheSize = CacheUtil.getTotalCacheSize(this);
        tv_setting_cache.setText(totalCacheSize);
    }

    @Override
    public void onAccountCancelSuccess() {
        // Runs when the presenter reports a successful cancel. The dialog's single button is the
        // only way on, and it opens MainActivity rather than the login screen.
        ChooseAlertDialogUtil.showTipDialog(this, "注销成功", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                IntentUtils.showActivity(SettingActivity.this, MainActivity.class);
            }
        });

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {


    }

    /**
     * Dispatches on the clicked view's id. An id with no case here falls through the switch and
     * nothing happens.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_me_suggest:
                    IntentUtils.showActivity(SettingActivity.this, SuggestSelectActivity.class);
                    break;
                case R.id.ll_me_update:
                    checkAndUpdateVersion();
                    break;
                case R.id.ll_me_aboutus:
                    IntentUtils.showH5Activity(SettingActivity.this, UrlUtil.getAboutUsUrl());
                    break;
                case R.id.ll_me_share:
                    share();
                    break;
                case R.id.ll_me_exit:
                    // Starts the login screen, then clears the user session and finishes, so this
                    // screen is not left on the back stack after logout.
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    UserUtil.loginOut();
                    finish();
                    break;
                case R.id.ll_me_agreement:
                    IntentUtils.showH5Activity(SettingActivity.this, UrlUtil.getUserAgreementUrl());
                    break;
                case R.id.ll_me_deletebmob:
                    IntentUtils.showActivity(SettingActivity.this, BmobDeleteFileActivity.class);
                    break;
                case R.id.ll_me_cancel:
                    // Cancelling an account takes two steps. The presenter is built only when the
                    // user presses the confirm button, and its result comes back through the
                    // IAccountCancelView methods of this activity.
                    ChooseAlertDialogUtil.showTipDialog(SettingActivity.this, "注销后无法恢复，确定要注销账号吗？",
                            "注销", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new AccountCancelPresenterImpl(SettingActivity.this).accountCancel();
                        }
                    });

                    break;
                case R.id.ll_me_clear:
                    CacheUtil.clearAllCache(SettingActivity.this);
                    ToastUtil.showToast("清除完成");
                    // The label is set to a fixed "0M" right after clearing, instead of measuring
                    // again with CacheUtil.getTotalCacheSize.
                    tv_setting_cache.setText("0M");
                    break;
                case R.id.ll_me_notify:
                    DeviceUtil.openNotificationSettingsForApp(SettingActivity.this);
                    break;
            }
        }
    }


    /**
     * 分享
     */
    private void share() {
        // Starts from built-in defaults for the icon, link and text. Each non-empty field of the
        // Apk from ApkUtil.getApkFromSP then replaces its own default on its own. For example, an
        // Apk with only shareContent set keeps the default icon and link but uses its own text. A
        // null Apk keeps all three defaults.
        String appName =  ResourcesUtil.getString(R.string.app_name) + " app";
        Apk apk = ApkUtil.getApkFromSP();
        String desc = "我发现一个很好玩的应用，快速找到合适的对象";
        String iconUrl = "http://pics7.baidu.com/feed/4d086e061d950a7bcc4fd52cb86591ddf3d3c91e.jpeg?token=6a862fddab60357bfd619263af8cc049&s=FA2B716CCCCFBD554FCE97900300709B";
        String url = "https://a.app.qq.com/o/simple.jsp?pkgname=com.haijun.dategirls&fromcase=40002";
        if (apk != null) {
            // TextUtils.isEmpty treats both null and "" as absent, so the default is kept in
            // either case.
            if (!TextUtils.isEmpty(apk.getShareIconUrl())) {
                iconUrl = apk.getShareIconUrl();
            }

            if (!TextUtils.isEmpty(apk.getShareDownloadUrl())) {
                url = apk.getShareDownloadUrl();
            }

            if (!TextUtils.isEmpty(apk.getShareContent())) {
                desc = apk.getShareContent();
            }
        }

        // The listener only logs what each platform reports. Success, error and cancel all leave
        // the screen as it is.
        ShareUtil.share(SettingActivity.this, appName, desc,
                iconUrl,
                url,
                new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        LogUtil.e(TAG, "onComplete:" + hashMap);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        LogUtil.e(TAG, "onError:" + throwable.toString());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtil.e(TAG, "onCancel:" + platform);
                    }

                });

    }

    /**
     * 检查升级
     */
    private void checkAndUpdateVersion() {
        //检查和更新软件
        ApkUtil.getInstance().checkUpdate(this, false, true);
    }


}
