/*
 * Debounces taps with one static timestamp shared by every caller: isFastClick returns true when
 * called within 1000 ms of the previous call.
 */
package com.sylevan.yhmalls.baselib.adapter.utils;

public class ClickUtils {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    public static boolean isFastClick() {
        boolean isFast = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            isFast = false;
        }
        // Updated on every call, fast or not, so calls at t, t+900 and t+1800 ms make the last two
        // fast.
        lastClickTime = currentClickTime;
        return isFast;
    }

}
