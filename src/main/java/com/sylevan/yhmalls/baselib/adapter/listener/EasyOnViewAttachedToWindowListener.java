/*
 * Callback handed the adapter's ViewHolder when its view is attached to the window.
 */
package com.sylevan.yhmalls.baselib.adapter.listener;

import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder;

public interface EasyOnViewAttachedToWindowListener {
    void onViewAttachedToWindow(ViewHolder holder);

}
