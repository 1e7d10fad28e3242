/*
 * Relays WeChat SDK callbacks back into the app: onCreate creates the API client and passes it the
 * launching intent, which the SDK dispatches to onReq or onResp. A response is copied into a
 * Bundle and sent as a local broadcast under ACTION_WX_RESP, then the activity closes.
 */
package com.dordavia.bixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dordavia.bixin.util.GsonUtils;
import com.dordavia.bixin.util.LogUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** 微信的结果转给等待它的页面（如绑定微信） */
    public static final String ACTION_WX_RESP = "com.dordavia.bixin.ACTION_WX_RESP";
    private final static String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.e(TAG, "onPayFinish, errCode = " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e(TAG, "onPayFinish, errCode = " + GsonUtils.toJson(resp));
        int respCode = resp.errCode;

        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The broadcast stays inside this app and is not stored, so a page must register for
        // ACTION_WX_RESP before the response arrives.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_WX_RESP).putExtras(bundle));

        // Nothing else runs in this activity after the relay.
        finish();
    }

}
