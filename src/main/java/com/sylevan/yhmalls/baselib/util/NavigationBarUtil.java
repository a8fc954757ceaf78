/*
 * Sets a window's navigation bar colour, white by default, only when the platform is Lollipop or
 * newer and the device model string equals VIVO_X21; on any other device the window is left
 * untouched.
 */
package com.sylevan.yhmalls.baselib.util;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

public class NavigationBarUtil {
    public static final String VIVO_X21 = "vivo X21";

    /**
     * 去除vivo x21控制区域问题
     *
     * @param window
     */
    public static void adaptNav(Window window) {
        adaptNav(window, Color.WHITE);
    }

    /**
     * @param window
     * @param color
     */
    public static void adaptNav(Window window, int color) {
        // setNavigationBarColor exists only from Lollipop on, so older platforms return before it
        // is reached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        adapter(window, getDeviceName(), color);
    }

    /**
     * @param window
     * @param deviceName
     * @param color
     */
    private static void adapter(Window window, String deviceName, int color) {
        // An empty model, which getDeviceName returns when reading Build.MODEL throws, skips the
        // adjustment.
        if (deviceName == null || "".equals(deviceName)) {
            return;
        }
        if (window != null && VIVO_X21.equals(deviceName)) {
            window.setNavigationBarColor(color);
        }
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public static String getDeviceName() {
        String model = "";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }
}
