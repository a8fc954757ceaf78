/*
 * Lists mixed title and content rows through a MultiItemTypeAdapter that always uses the
 * application context.
 */
package com.sylevan.yhmalls.module_vip.gifbox

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication

class ProductGuigeAdapter(context:Context,list:List<Any>):MultiItemTypeAdapter<Any>(BaseApplication.instance,list) {

    /**
     * Only this constructor registers the two row delegates.
     */
    constructor(list: List<Any>) : this(BaseApplication.instance, list) {
        addItemViewDelegate(ModelTitleDelegate())
        addItemViewDelegate(ModelContentDelegate())
    }

}
