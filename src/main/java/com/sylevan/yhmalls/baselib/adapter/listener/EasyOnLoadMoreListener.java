/*
 * One no-argument, no-result callback that implementers run when more items are requested.
 */
package com.sylevan.yhmalls.baselib.adapter.listener;

public interface EasyOnLoadMoreListener {
    void onLoadMore();
}
