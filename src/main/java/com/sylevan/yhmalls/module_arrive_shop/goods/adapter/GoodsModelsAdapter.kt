/*
 * Lists a mixed sequence of title and content items, and picks each row's layout by item class
 * through the two delegates registered below.
 */
package com.sylevan.yhmalls.module_arrive_shop.goods.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication

class GoodsModelsAdapter(context: Context, list: MutableList<Any>) :
    MultiItemTypeAdapter<Any>(BaseApplication.instance, list) {

    /**
     * Only this constructor registers delegates, so construct the adapter with it.
     */
    constructor(list: MutableList<Any>) : this(BaseApplication.instance, list) {
        addItemViewDelegate(ModelTitleDelegate())
        addItemViewDelegate(ModelContentDelegate())
    }

}
