/*
 * Per-view-type contract: it matches items, supplies a layout id, and binds data in convert.
 */
package com.sylevan.yhmalls.baselib.adapter.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
