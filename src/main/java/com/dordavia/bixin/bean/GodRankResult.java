package com.dordavia.bixin.bean;

public class GodRankResult {
    public String userId;//	用户id
    public String nickname;//	昵称
    public String city;//	城市
    public String birthday;//	生日
    public String sign;//	签名
    public int sex;//	性别
    public String iconurl;//	头像链接地址
    public String iconurl_smaller;
    public String godSkill;//	陪玩高手技能
    public int isVip;
    public int isGodVip;

    /**
     * recordCount and accountstate are boxed and may be null, unlike the int fields.
     */
    public Long recordCount;

    public Integer accountstate;// 状态信息
}
