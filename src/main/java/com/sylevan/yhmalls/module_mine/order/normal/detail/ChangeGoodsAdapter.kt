/*
 * List adapter for the variant dialog that shows group titles and selectable values, each drawn by
 * its own view delegate.
 */
package com.sylevan.yhmalls.module_mine.order.normal.detail

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.order.adapter.ModelContentDelegate
import com.sylevan.yhmalls.module_mine.order.adapter.ModelTitleDelegate

class ChangeGoodsAdapter : MultiItemTypeAdapter<Any> {

    // The passed context is ignored; the application context is always used
    constructor(context: Context, list: MutableList<Any>) : super(BaseApplication.instance, list)

    /**
     * Only this constructor registers the title and content delegates; the two-argument
     * constructor adds none.
     */
    constructor(list: MutableList<Any>) : this(BaseApplication.instance, list) {

        addItemViewDelegate(ModelTitleDelegate())
        addItemViewDelegate(ModelContentDelegate())
    }
}
