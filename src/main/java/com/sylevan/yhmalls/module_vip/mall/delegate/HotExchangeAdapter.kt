/*
 * Builds a multi-type list adapter for Normal, Virtual and Coupon items by registering one
 * delegate per item class; each delegate claims its items by type check.
 */
package com.sylevan.yhmalls.module_vip.mall.delegate

import android.content.Context
import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication

class HotExchangeAdapter : MultiItemTypeAdapter<Any> {
    constructor(context: Context, list: List<Any>) : super(context, list)
    /**
     * Only this constructor registers the three delegates; the context constructor leaves the
     * adapter with none.
     */
    constructor(list: List<Any>) : this(BaseApplication.instance!!, list) {
        addItemViewDelegate(NormalGoodsDelegate())// Normal Type
        addItemViewDelegate(VirtualGoodsDelegate())// Virtual Type
        addItemViewDelegate(VIPCouponDelegate())// Coupon Type
    }
}
