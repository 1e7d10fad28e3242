/*
 * User record that the server returns inside a response's errDesc and that
 * ResponseHandler.getEntity decodes with Gson. The field names must match the JSON keys exactly,
 * so renaming a field silently leaves it unset after parsing. objectId, inherited from BmobObject,
 * is the value that presenters and activities send as userId. Decoded instances are stored with
 * UserUtil.saveUser after a profile edit or a WeChat binding.
 */
package com.dordavia.bixin.bean;

import cn.bmob.v3.BmobObject;

/**
 * 用户，objectId 即用户 id。字段名就是服务器返回的 JSON 键
 */
public class User extends BmobObject {
    /**
     * Filled from the server's JSON; the BindPhoneParam request exists to change it on the server
     * side.
     */
    private String phone;
    private String nickname;
    /**
     * All lower case because the JSON key is spelled that way, unlike weixinName.
     */
    private String iconurl;
    private String city;
    private String birthday;
    private String sign;//签名
    /**
     * 0 is the default when the server sends no value, and performCompleteClick treats 0 as sex
     * not yet chosen.
     */
    private int sex;//1 男 2 女
    private String weixin;
    private String qq;
    /**
     * Kept separate from weixin: binding through BindWeixinActivity stores the whole
     * server-returned user, while weixin is a plain profile field.
     */
    private String weixinid;//绑定的微信
    private String weixinName;
    /**
     * An int rather than a boolean, so anything other than 1, including the default 0, means not
     * verified.
     */
    private int isIdCardReal;//1 已实名
    private int isSuperAdmin;//1 超级管理员

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixinid() {
        return weixinid;
    }

    public void setWeixinid(String weixinid) {
        this.weixinid = weixinid;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public int getIsIdCardReal() {
        return isIdCardReal;
    }

    public void setIsIdCardReal(int isIdCardReal) {
        this.isIdCardReal = isIdCardReal;
    }

    /**
     * There is no matching setter, so the client only reads this flag as it arrives in the
     * server's JSON.
     */
    public int getIsSuperAdmin() {
        return isSuperAdmin;
    }
}
