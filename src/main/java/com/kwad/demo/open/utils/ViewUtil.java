/*
 * Converts dp to pixels and reads the screen width from the display metrics.
 */
package com.kwad.demo.open.utils;

import android.content.Context;

public class ViewUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 1.75 is
        // 17.5, plus 0.5 gives 18.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
