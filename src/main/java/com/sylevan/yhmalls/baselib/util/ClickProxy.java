package com.sylevan.yhmalls.baselib.util;

import android.view.View;

/**
 * Wraps a click listener and drops clicks that arrive within intervalMillis of the last forwarded
 * click.
 */
public class ClickProxy implements View.OnClickListener {

    private long lastClickTime = 0;
    private long intervalMillis = 1000;//1000毫秒后才能继续点击

    private View.OnClickListener origin;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < intervalMillis) {
            return;
        }
        origin.onClick(v);
        lastClickTime = System.currentTimeMillis();
    }
}
