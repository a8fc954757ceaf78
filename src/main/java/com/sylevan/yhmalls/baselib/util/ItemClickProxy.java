/*
 * Wraps an item click listener and drops clicks that arrive within 1000 ms of the last forwarded
 * one. The first click passes because lastClickTime starts at 0, and it is stamped after the
 * delegate returns, so handler time extends the window.
 */
package com.sylevan.yhmalls.baselib.util;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemClickProxy implements BaseQuickAdapter.OnItemClickListener{

      private long lastClickTime = 0;
      private long intervalMillis = 1000;//1000毫秒后才能继续点击

    private BaseQuickAdapter.OnItemClickListener origin;

    public ItemClickProxy(BaseQuickAdapter.OnItemClickListener origin) {
        super();
        this.origin = origin;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (System.currentTimeMillis() - lastClickTime < intervalMillis) {
            return;
        } else {
            origin.onItemClick(adapter, view, position);
            lastClickTime = System.currentTimeMillis();
        }
    }
}
