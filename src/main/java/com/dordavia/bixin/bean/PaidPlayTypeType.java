/*
 * Maps numeric game-type codes to display names; getPaidPlayTypeType scans the constants in order
 * and falls back to TYPE31 when no code matches.
 */
package com.dordavia.bixin.bean;

/***
 * 游戏类型
 */
public enum PaidPlayTypeType {

    TYPE13(13, "王者荣耀"),
    TYPE14(14, "和平精英"),
    TYPE15(15, "LOL"),
    TYPE16(16, "QQ飞车"),
    TYPE17(17, "绝地求生"),
    TYPE18(18, "守望先锋"),
    TYPE19(19, "穿越火线"),
    TYPE31(31, "其他游戏");

    public int value;
    public String desc;

    PaidPlayTypeType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * An unmatched value, such as 20, returns TYPE31 rather than null.
     */
    public static PaidPlayTypeType getPaidPlayTypeType(int value) {
        for (PaidPlayTypeType s : PaidPlayTypeType.values()) {
            if (s.value == value) {
                return s;
            }
        }
        return TYPE31;
    }


}
