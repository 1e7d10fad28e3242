/*
 * Request body for phone and password login, which the server may also treat as registration.
 */
package com.dordavia.bixin.http.parm;

/**
 * 手机号密码登录，新手机号直接注册
 */
public class LoginParam implements IAPIParams {
    public String phone;
    public String password;

    @Override
    public String getTranCode() {
        return "CODE0101";
    }
}
