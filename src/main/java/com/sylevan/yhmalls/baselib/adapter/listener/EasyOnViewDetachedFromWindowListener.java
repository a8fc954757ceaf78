/*
 * Callback handed the adapter's ViewHolder when its view is detached from the window.
 */
package com.sylevan.yhmalls.baselib.adapter.listener;

import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder;

public interface EasyOnViewDetachedFromWindowListener {
    void onViewDetachedFromWindow(ViewHolder holder);
}
