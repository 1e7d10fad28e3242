package com.dordavia.bixin.http.parm;

/**
 * 查询用户信息
 */
public class UserInfoParam implements IAPIParams {
    public String userId;

    @Override
    public String getTranCode() {
        return "CODE0102";
    }
}
