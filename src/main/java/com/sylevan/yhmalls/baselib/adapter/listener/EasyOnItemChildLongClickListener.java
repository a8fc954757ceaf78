/*
 * Receives a long press on a child view with its item position, returning a boolean.
 */
package com.sylevan.yhmalls.baselib.adapter.listener;

import android.view.View;

public interface EasyOnItemChildLongClickListener {
    boolean onLongClick(View view, int position);
}
