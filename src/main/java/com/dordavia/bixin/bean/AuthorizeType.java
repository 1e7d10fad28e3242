/*
 * Maps an int code to one of two constants, each with a fixed Chinese label; getOrderType scans
 * values() and falls back to WeiXin for any unmatched code, so 5 yields WeiXin.
 */
package com.dordavia.bixin.bean;

public enum AuthorizeType {
    WeiXin(1,"已到账"),
    ALiPay(2,"未到账")
    ;

    public int value;
    public String desc;

    private AuthorizeType(int value,String desc) {
        this.value = value;
        this.desc = desc;
    }

    public static AuthorizeType getOrderType(int value) {
        for (AuthorizeType type : AuthorizeType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return WeiXin;
    }
}
