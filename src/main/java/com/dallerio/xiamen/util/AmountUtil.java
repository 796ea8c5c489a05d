/*
 * Formats integer hundredths as a two-decimal money string, with an optional yuan-sign prefix.
 */
package com.dallerio.xiamen.util;

import java.text.DecimalFormat;

public class AmountUtil {
    public static String convertAmount(long amount) {
        // Values under 100 use "0.00", so 5 gives "0.05" rather than ".05". Larger values group
        // thousands, so 123456 gives "1,234.56".
        DecimalFormat decimalFormat = amount < 100 ? new DecimalFormat("0.00") : new DecimalFormat(",###.00");
        return decimalFormat.format((double) amount / 100);
    }

    public static String convertAmount(double amount) {
        DecimalFormat decimalFormat = amount < 100 ? new DecimalFormat("0.00") : new DecimalFormat(",###.00");
        return decimalFormat.format(amount / 100);
    }

    public static String convertCNPrice(long amount) {
        return "￥" + convertAmount(amount);
    }

    public static String convertCNPrice(double amount) {
        return "￥" + convertAmount(amount);
    }
}
