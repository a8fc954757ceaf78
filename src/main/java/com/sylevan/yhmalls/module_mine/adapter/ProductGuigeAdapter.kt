/*
 * Holds a mixed list of title and content items and shows each through a matching delegate. Only
 * the one-argument constructor registers the two delegates, after first running the two-argument
 * constructor. Both constructors bind to the application context.
 */
package com.sylevan.yhmalls.module_mine.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.home.ModelContentDelegate
import com.sylevan.yhmalls.module_mine.home.ModelTitleDelegate

class ProductGuigeAdapter : MultiItemTypeAdapter<Any> {
    // The given context is ignored; the application context is always used
    constructor(context: Context, list: List<Any>) : super(
        BaseApplication.instance,
        list
    ) {
    }

    constructor(list: List<Any>) : this(BaseApplication.instance, list) {
        // The title delegate is registered first, then the content delegate; the base adapter
        // picks one of them for each item.
        addItemViewDelegate(ModelTitleDelegate())
        addItemViewDelegate(ModelContentDelegate())
    }

}
