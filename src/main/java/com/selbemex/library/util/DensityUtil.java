/*
 * Converts dp to pixels, rounding by adding 0.5 before truncating; 10 dp at density 1.5 gives 15
 * px.
 */
package com.selbemex.library.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
