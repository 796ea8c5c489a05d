/*
 * Converts dp to pixels using the screen density; adding 0.5 before the cast rounds the result, so
 * 3dp at density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.dallerio.xiamen.util;

import android.content.Context;

public class UIUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
