/*
 * Multi-type adapter mixing header and grid items in one list of Any. Only the list-only
 * constructor registers the header and grid delegates; the context constructor registers none.
 */
package com.sylevan.yhmalls.module_home.business.brand.list.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication

class SecondBrandFormatAdapter : MultiItemTypeAdapter<Any> {
    constructor(context: Context, list: List<Any>) : super(context, list)
    constructor(list: List<Any>) : this(BaseApplication.instance, list) {
        addItemViewDelegate(SecondFormatHeaderDelegate())
        addItemViewDelegate(SecondFormatGridDelegate())

    }
}
