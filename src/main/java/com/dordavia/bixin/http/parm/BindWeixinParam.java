/*
 * Request body that links WeChat to the user; code is the value that the WeChat authorisation
 * returned to BindWeixinActivity.
 */
package com.dordavia.bixin.http.parm;

/**
 * 绑定微信：微信授权返回的 code
 */
public class BindWeixinParam implements IAPIParams {
    public String userId;
    public String code;

    @Override
    public String getTranCode() {
        return "CODE0105";
    }
}
