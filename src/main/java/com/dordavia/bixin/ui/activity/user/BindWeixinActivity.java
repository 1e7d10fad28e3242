/*
 * Binds the logged-in user's WeChat account. A button sends a WeChat authorisation request tagged
 * with AUTH_STATE; WXEntryActivity later relays the reply as a local broadcast, and the receiver
 * keeps only replies carrying that tag. A reply that is successful and has a code leads to a
 * server call that links the account, after which the returned user is saved and the page finishes
 * with RESULT_OK. The receiver is registered in initView and unregistered in onDestroy, so replies
 * are handled only while this page exists.
 */
package com.dordavia.bixin.ui.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.dordavia.bixin.R;
import com.dordavia.bixin.bean.User;
import com.dordavia.bixin.common.BaseActivity;
import com.dordavia.bixin.http.HttpClient;
import com.dordavia.bixin.http.ResponseHandler;
import com.dordavia.bixin.http.parm.BindWeixinParam;
import com.dordavia.bixin.util.DialogUtil;
import com.dordavia.bixin.util.LogUtil;
import com.dordavia.bixin.util.ToastUtil;
import com.dordavia.bixin.util.UserUtil;
import com.dordavia.bixin.wxapi.WXEntryActivity;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 绑定微信：向微信请求授权，微信的结果经 WXEntryActivity 转回这里，用授权 code 在服务器绑定，
 * 成功后保存用户并返回 RESULT_OK；取消或拒绝授权不绑定
 */
public class BindWeixinActivity extends BaseActivity {
    private static final String TAG = "BindWeixinActivity";
    /**
     * 授权请求带上它，微信原样带回，据此认出是本页面请求的结果
     */
    private static final String AUTH_STATE = "bixin_bind_weixin";

    /**
     * Runs on the main thread, so it can show toasts and start the request directly.
     */
    private final BroadcastReceiver mWxRespReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the WeChat response from the extras that WXEntryActivity put in the
            // broadcast.
            SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
            // Replies from other authorisation flows in the app, which carry a different state,
            // are ignored here.
            if (!AUTH_STATE.equals(resp.state)) {
                return;
            }
            // Both conditions are needed: success with an empty code still has nothing to send to
            // the server, so it is treated as not completed.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(resp.code)) {
                bindWeixin(resp.code);
            } else {
                ToastUtil.showToast("微信授权未完成");
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bind_weixin;
    }

    @Override
    protected void initView() {
        setLeftImage(R.drawable.back_normal);
        setCenterText("绑定微信");
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_bind_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuth();
            }
        });
        // A LocalBroadcastManager registration only receives broadcasts sent inside this app
        // process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mWxRespReceiver,
                new IntentFilter(WXEntryActivity.ACTION_WX_RESP));
    }

    @Override
    protected void initData() {
    }

    private void requestAuth() {
        // A new API object is created and registered on every tap, so no WeChat state is kept
        // between requests.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
        api.registerApp(WXEntryActivity.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for an authorisation that covers the user's profile details.
        req.scope = "snsapi_userinfo";
        req.state = AUTH_STATE;
        // sendReq's boolean result is only logged; when it is false the page shows nothing to the
        // user.
        LogUtil.e(TAG, "sendReq:" + api.sendReq(req));
    }

    private void bindWeixin(String code) {
        BindWeixinParam param = new BindWeixinParam();
        // Assumes a logged-in user, as getUser() is used without a null check.
        param.userId = UserUtil.getUser().getObjectId();
        param.code = code;
        DialogUtil.showDialog("正在绑定", this);
        new HttpClient().sendPost(param, new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                DialogUtil.hideDialog(BindWeixinActivity.this);
                // The success payload is the updated user, which replaces the stored one.
                UserUtil.saveUser(getEntity(new TypeToken<User>() {
                }));
                ToastUtil.showToast("绑定成功");
                // RESULT_OK tells the page that started this one that the binding succeeded;
                // leaving by Back returns no result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void processResponseErrorData(String errorMsg) {
                DialogUtil.hideDialog(BindWeixinActivity.this);
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast reaches a page that is being
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mWxRespReceiver);
        super.onDestroy();
    }
}
