/*
 * Gives MultiItemTypeAdapter a single row layout: construction registers one delegate that accepts
 * every item and inflates layoutId, so every row gets view type 0 and is bound by the subclass's
 * convert.
 */
package com.sylevan.yhmalls.baselib.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.base.ItemViewDelegate
import com.sylevan.yhmalls.baselib.adapter.base.ViewHolder

/**
 * MultiItemTypeAdapter with one row layout for every item; subclasses bind a row in convert.
 */
abstract class CommonAdapter<T>(context: Context, layoutId: Int, datas: List<T>?) :
    MultiItemTypeAdapter<T>(context, datas) {

    init {
        addItemViewDelegate(object : ItemViewDelegate<T> {
            override fun getItemViewLayoutId(): Int = layoutId

            override fun isForViewType(item: T, position: Int): Boolean = true

            override fun convert(holder: ViewHolder, t: T, position: Int) {
                // The label sends the call to the adapter's convert; without it the call would
                // recurse into this delegate's own convert.
                this@CommonAdapter.convert(holder, t, position)
            }
        })
    }

    protected abstract fun convert(holder: ViewHolder?, t: T?, position: Int)
}
