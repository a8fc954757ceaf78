/*
 * Renders the coupon history list, registering three delegates on the application context: a gray
 * coupon row, a type header and a see-more row. Together they let one Any list mix the headers,
 * coupons and MoreTag entries.
 */
package com.sylevan.yhmalls.module_mine.coupon.history

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.coupon.home.delegate.CouponGrayDelegate
import com.sylevan.yhmalls.module_mine.coupon.home.delegate.LookMoreDelegate
import com.sylevan.yhmalls.module_mine.coupon.home.delegate.TypeDelagete

class HistoryAdapter private constructor(context: Context, list: MutableList<Any>) :
    MultiItemTypeAdapter<Any>(context, list) {
    constructor(list: MutableList<Any>) : this(BaseApplication.instance, list) {
        addItemViewDelegate(CouponGrayDelegate())
        addItemViewDelegate(TypeDelagete())
        addItemViewDelegate(LookMoreDelegate())
    }

}
