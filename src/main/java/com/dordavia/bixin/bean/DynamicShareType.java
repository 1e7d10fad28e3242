/*
 * Maps an int code to one of three share kinds, each with a fixed Chinese label;
 * getDynamicShareType scans values() and returns Common for any unmatched code, such as 7.
 */
package com.dordavia.bixin.bean;

public enum DynamicShareType {
    Common(0, ""),
    PaidPlay(1, "陪玩技能"),
    Need(2, "陪玩需求")
    ;

    public int value;
    public String desc;

    private DynamicShareType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public static DynamicShareType getDynamicShareType(int value) {
        for (DynamicShareType type : DynamicShareType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Common;
    }
}
