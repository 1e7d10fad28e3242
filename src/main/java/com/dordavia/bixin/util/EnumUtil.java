/*
 * Enums passed between pages, each constant holding an int code; Album, the big-image viewer's
 * source, is 1.
 */
package com.dordavia.bixin.util;

/**
 * 页面之间传递的枚举
 */
public class EnumUtil {

    /**
     * 大图浏览的来源
     */
    public enum LookupBigImageFrom {
        Album(1);

        public int value;

        private LookupBigImageFrom(int value) {
            this.value = value;
        }
    }
}
