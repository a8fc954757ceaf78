package com.sylevan.yhmalls.baselib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    /**
     * A price with at most two decimals and no trailing zeros: 12.50 -> "12.5", 12.00 -> "12",
     * 0.005 -> "0.01"; null gives "0".
     */
    public static String formatDouble(Double value) {
        if (value == null) {
            return "0";
        }
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
        return rounded.compareTo(BigDecimal.ZERO) == 0 ? "0" : rounded.stripTrailingZeros().toPlainString();
    }

    /**
     * value rounded half up to scale decimals: round(1.25, 1) = 1.3.
     */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
