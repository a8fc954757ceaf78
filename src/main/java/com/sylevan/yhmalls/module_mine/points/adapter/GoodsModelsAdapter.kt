/*
 * A multi-type list adapter for goods models whose single-argument constructor registers a title
 * delegate and a content delegate. Each item is then drawn by whichever delegate claims it.
 */
package com.sylevan.yhmalls.module_mine.points.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication

class GoodsModelsAdapter : MultiItemTypeAdapter<Any> {

    constructor(context: Context, list: MutableList<Any>): super(BaseApplication.instance, list){

    }

    constructor(list: MutableList<Any>) : this(BaseApplication.instance,list){
        addItemViewDelegate(ModelTitleDelegate())
        addItemViewDelegate(ModelContentDelegate())
    }

}
