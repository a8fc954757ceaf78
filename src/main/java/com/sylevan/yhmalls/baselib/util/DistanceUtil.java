/*
 * Formats a distance in metres. Below 1000 it shows whole metres with "m" (the double version
 * truncates, so 999.7 gives "999m"); otherwise it shows kilometres via MathUtils.round with
 * argument 1 and "km".
 */
package com.sylevan.yhmalls.baselib.util;

public class DistanceUtil {
    public static String format(double meters) {
        if (meters < 1000) {
            return String.valueOf((int) meters) + "m";
        }

        // meters * 0.1 / 100 equals meters / 1000, converting metres to kilometres.
        return String.valueOf(MathUtils.round(meters * 0.1 / 100, 1)) + "km";
    }

    public static String formatKm(int meters) {
        if (meters < 1000) {
            return String.valueOf(meters) + "m";
        }

        return String.valueOf(MathUtils.round(meters * 0.1 / 100, 1)) + "km";
    }
}
