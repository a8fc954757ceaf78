package com.sylevan.yhmalls.baselib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price rounding done in BigDecimal, so binary fractions such as 0.1 + 0.2 round as written.
 */
public class BigdecimalUtils {

    /**
     * The price rounded half up to two decimals: 89.905 -> 89.91.
     */
    public static double getDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The price with exactly two decimals: 89.9 -> "89.90".
     */
    public static String roundByScale(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
