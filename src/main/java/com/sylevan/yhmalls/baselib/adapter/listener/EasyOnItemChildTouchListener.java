/*
 * Receives touch events on a child view with its item position, returning a boolean.
 */
package com.sylevan.yhmalls.baselib.adapter.listener;

import android.view.MotionEvent;
import android.view.View;

public interface EasyOnItemChildTouchListener {
    boolean onTouch(View v, MotionEvent event, int position);
}
