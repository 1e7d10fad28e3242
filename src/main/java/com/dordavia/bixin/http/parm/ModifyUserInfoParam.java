package com.dordavia.bixin.http.parm;

/**
 * 修改用户资料：type 1 昵称，2 性别，3 生日，4 城市，5 头像（图片内容 Base64），6 微信，7 QQ，8 签名
 */
public class ModifyUserInfoParam implements IAPIParams {
    public String userId;
    public int type;
    public String value;

    @Override
    public String getTranCode() {
        return "CODE0103";
    }
}
