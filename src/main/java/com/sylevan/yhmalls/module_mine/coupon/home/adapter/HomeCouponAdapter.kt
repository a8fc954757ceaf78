/*
 * Multi-type list adapter that draws CouponInfoRes items through CouponItemDelegate with the count
 * shown and InnerCoupon items through TypeDelagete.
 */
package com.sylevan.yhmalls.module_mine.coupon.home.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.coupon.home.delegate.CouponItemDelegate
import com.sylevan.yhmalls.module_mine.coupon.home.delegate.TypeDelagete

class HomeCouponAdapter(context: Context, list: List<Any>) : MultiItemTypeAdapter<Any>(context, list) {

    /**
     * Only this constructor registers delegates and uses the application context; the primary
     * constructor leaves the adapter with none.
     */
    constructor(list: List<Any>) : this(BaseApplication.instance, list) {
        addItemViewDelegate(CouponItemDelegate(true))
        addItemViewDelegate(TypeDelagete())
    }

}
