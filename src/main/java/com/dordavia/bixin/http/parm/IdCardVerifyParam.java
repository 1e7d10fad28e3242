/*
 * Request body for identity verification, carrying the user id with the entered real name and ID
 * number.
 */
package com.dordavia.bixin.http.parm;

/**
 * 实名认证：姓名和身份证号
 */
public class IdCardVerifyParam implements IAPIParams {
    public String userId;
    public String realName;
    public String idCardNo;

    @Override
    public String getTranCode() {
        return "CODE0107";
    }
}
