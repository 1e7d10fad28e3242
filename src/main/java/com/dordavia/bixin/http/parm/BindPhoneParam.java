/*
 * Request body for binding a phone number, sent with code CODE0106 and the user id.
 */
package com.dordavia.bixin.http.parm;

/**
 * 绑定手机号
 */
public class BindPhoneParam implements IAPIParams {
    public String userId;
    public String phone;

    @Override
    public String getTranCode() {
        return "CODE0106";
    }
}
