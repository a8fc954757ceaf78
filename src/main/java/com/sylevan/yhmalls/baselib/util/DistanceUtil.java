package com.sylevan.yhmalls.baselib.util;

public class DistanceUtil {
    public static String format(double i) {
        if (i < 1000) {
            return String.valueOf((int) i) + "m";
        }

        // i * 0.1 / 100 equals i / 1000, converting metres to kilometres.
        return String.valueOf(MathUtils.round(i * 0.1 / 100, 1)) + "km";
    }

    public static String formatKm(int i) {
        if (i < 1000) {
            return String.valueOf(i) + "m";
        }

        return String.valueOf(MathUtils.round(i * 0.1 / 100, 1)) + "km";
    }
}
