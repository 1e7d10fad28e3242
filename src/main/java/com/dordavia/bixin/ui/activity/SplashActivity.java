/*
 * Decides where the app goes at launch. If the privacy agreement has not been accepted, a dialog
 * is shown. Accepting it stores the flag, starts the ad and push SDKs, reports the grant to MobSDK
 * and goes straight to MainActivity. Otherwise the activity requests a splash-screen ad and starts
 * a 3000 ms fallback. The timeout, a load error, or the ad ending or being skipped then opens
 * MainActivity. mIsSplashClosed is checked before those paths leave, and mAdLoadSuccess stops the
 * timeout from acting once an ad has loaded.
 */
package com.dordavia.bixin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.kwad.demo.open.AdSDKInitUtil;
import com.kwad.demo.open.TestPosId;
import com.kwad.demo.open.splash.SplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.mob.MobSDK;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.dordavia.bixin.R;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.util.CacheUtil;
import com.dordavia.bixin.util.ChooseAlertDialogUtil;
import com.dordavia.bixin.util.LogUtil;
import com.dordavia.bixin.util.PushHelper;
import com.dordavia.bixin.util.SPUtil;
import com.dordavia.bixin.util.UserUtil;

public class SplashActivity extends BaseActivity{

    /**
     * Filled by SplashActivity_ViewBinding. The code in this class reaches the same container
     * through mSplashAdContainer and through a fresh findViewById in addView.
     */
    ViewGroup splash_ad_container;
    public static final String KEY_IS_COLD_START = "cold_start";
    public static final String KEY_CLOSE_SPLASH_V_PLUS = "close_splash_v_plus";

    private static final String TAG = SplashActivity.class.getSimpleName();

    private ViewGroup mSplashAdContainer;
    private ViewGroup mEmptyView;
    /**
     * Set once the splash starts to leave. The timeout, onError, onAdShowEnd and onSkippedAd check
     * it first, so none of them starts MainActivity a second time.
     */
    private boolean mIsSplashClosed = false;

    private boolean mColdStart;
    private boolean mCloseSplashVPlus;
    /**
     * Derived in requestSplashScreenAd as !mColdStart && !mCloseSplashVPlus. Nothing in this class
     * assigns those two fields, so both stay false and this comes out true when it is passed to
     * the ad scene.
     */
    private boolean mNeedShowMiniWindow;
    private boolean mIsPaused;
    private boolean mGotoMainActivity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The ad view is meant to fill the whole screen, so the status bar is hidden and the base
        // header is turned off before the containers are set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setHeadViewDisable();

        mEmptyView = findViewById(R.id.splash_ad_empty);
        mSplashAdContainer = findViewById(R.id.splash_ad_container);

        // Until an ad loads, the empty view is shown and the ad container is hidden.
        // onSplashScreenAdLoad and onAdShowStart swap the two.
        mEmptyView.setVisibility(View.VISIBLE);
        mSplashAdContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // 获取用户是否接受使用条款
        boolean isAllowUseAgreePrivacy = SPUtil.getBooleanValueFromSP("SPKEY_isAllowUseAgreePrivacy");
        // On this path no ad is requested and no timeout is started. Leaving depends entirely on
        // the user accepting the dialog.
        if (!isAllowUseAgreePrivacy) {//没有接受使用条款，显示用户协议
            showAgreeDialog();
        } else {
            // 广告迟迟未加载时，超时后直接进入主页
            long sleepTime = 3000L;
            LogUtil.e(TAG, "sleepTime:" + sleepTime);
            // After 3000 ms this leaves the splash only if no ad has loaded and the user has not
            // left. Once an ad loads, leaving depends on the ad callbacks. The check runs on the
            // main thread, as they do, so only one path leaves.
            new Thread() {
                public void run() {
                    try {
                        // An interrupted sleep is only printed, so the check below still runs,
                        // just early.
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtil.e(TAG, "sleepTime:睡眠时间到");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!mIsSplashClosed && !mAdLoadSuccess && !isFinishing()) {
                                mIsSplashClosed = true;
                                jumpToNextPage();
                            }
                        }
                    });
                }
            }.start();

            // The ad SDK is set up right before the request that goes through
            // KsAdSDK.getLoadManager.
            AdSDKInitUtil.initSDK(getApplicationContext());//初始化快手广告sdk
            requestSplashScreenAd();//请求快手开屏广告

            // A returning user's launch also repeats the grant report, refreshes the user info and
            // starts the push agent, all while the ad request is in progress.
            MobSDK.submitPolicyGrantResult(true,null);
            UserUtil.updateUserInfoFromServer();
            PushAgent.getInstance(this).onAppStart();
        }
    }

    /**
     * 展示同意声明
     */
    private void showAgreeDialog() {
        // Only an accept handler is supplied here. Nothing in this class runs when the user
        // refuses.
        ChooseAlertDialogUtil chooseAlertDialogUtil = new ChooseAlertDialogUtil(this);
        chooseAlertDialogUtil.showPrivacyAgreementAlertDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存同意状态
                SPUtil.putBooleanValueToSP("SPKEY_isAllowUseAgreePrivacy", true);

                MobSDK.submitPolicyGrantResult(true,null);
                AdSDKInitUtil.initSDK(getApplicationContext());//初始化快手广告sdk



                // 初始推送消息代理
                PushHelper.init(getApplicationContext());
                // 初始化正式推送设备Token，点击确定后初始化推送
                PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
                // Registration is asynchronous. On success the device token is cached; a failure
                // is only logged. The jump below does not wait for either result.
                pushAgent.register(new UPushRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        LogUtil.e(TAG, "注册成功 deviceToken:" + deviceToken);
                        // 保存设备Token
                        CacheUtil.savePushDeviceToken(deviceToken);
                    }

                    @Override
                    public void onFailure(String code, String desc) {
                        LogUtil.e(TAG, "注册失败 code:" + code + ", desc:" + desc);
                    }
                });

                // This path opens MainActivity without ever requesting a splash ad.
                jumpToNextPage();
            }
        });
    }

    /**
     * Starts MainActivity with no transition animation, then finishes the splash so that back does
     * not return to it.
     */
    private void jumpToNextPage() {
        startActivity(new Intent(this, MainActivity.class));

        overridePendingTransition(0,0);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set only once an ad has loaded and is about to be added. After that the timeout does
     * nothing, and the ad callbacks decide when to leave.
     */
    private boolean mAdLoadSuccess = false;

    public void requestSplashScreenAd() {
        LogUtil.e(TAG, "requestSplashScreenAd");
        // 冷启动后，反馈（唤醒但是不进主页）后需要展示悬浮按钮
        mNeedShowMiniWindow = !mColdStart && !mCloseSplashVPlus;
        // The scene carries the splash position id and the mini-window flag worked out above.
        KsScene scene = new KsScene.Builder(  TestPosId.POSID_SPLASHSCREEN.posId)// 此处为测试ID
                .needShowMiniWindow(mNeedShowMiniWindow)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, "开屏广告请求失败：" + code + msg);

                // 广告加载失败也要关闭界面
                if (!mIsSplashClosed && !isFinishing()) {
                    mIsSplashClosed = true;
                    mSplashAdContainer.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    jumpToNextPage();
                }

            }

            @Override
            public void onRequestResult(int i) {
                LogUtil.e(TAG, "开屏广告广告填充" + i);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                LogUtil.e(TAG, "开始数据返回成功" + ksSplashScreenAd);
                // An ad that arrives after the splash has closed is ignored. Otherwise the ad is
                // shown, mAdLoadSuccess is set before addView, and the ad is also stored in the
                // static SplashAd.ksSplashScreenAd.
                if (!mIsSplashClosed) {
                    mSplashAdContainer.setVisibility(View.VISIBLE);
                    mAdLoadSuccess = true;
                    addView(ksSplashScreenAd);
                    SplashAd.ksSplashScreenAd = ksSplashScreenAd;
                }
            }
        });
    }

    private void addView(KsSplashScreenAd ad) {
        // 传入容器必须为全屏
        View splashView = ad.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtil.e(TAG, "开屏广告点击");
                mGotoMainActivity = mNeedShowMiniWindow;
                SplashAd.ksSplashScreenAd = null;
            }

            @Override
            public void onAdShowError(int code, String extra) {
                LogUtil.e(TAG, "开屏广告显示错误 " + code + " extra " + extra);
                SplashAd.ksSplashScreenAd = null;
                mIsSplashClosed = true;
                jumpToNextPage();
            }

            @Override
            public void onAdShowEnd() {
                LogUtil.e(TAG, "开屏广告显示结束");
                if (!mIsSplashClosed) {
                    jumpToNextPage();
                    mIsSplashClosed = true;
                }
            }

            @Override
            public void onAdShowStart() {
                LogUtil.e(TAG, "开屏广告显示开始");
                mEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onSkippedAd() {
                LogUtil.e(TAG, "用户跳过开屏广告");
                if (!mIsSplashClosed) {
                    jumpToNextPage();
                    mIsSplashClosed = true;
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                LogUtil.e(TAG, "开屏广告显示下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtil.e(TAG, "开屏广告关闭下载合规弹窗");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                LogUtil.e(TAG, "开屏广告取消下载合规弹窗");
            }
        });
        // The view is attached only while the activity is not finishing. removeAllViews leaves
        // this ad view as the container's only child, sized to fill its parent.
        if (!isFinishing()) {
            ViewGroup container = findViewById(R.id.splash_ad_container);
            container.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(splashView);
        }
    }
}
