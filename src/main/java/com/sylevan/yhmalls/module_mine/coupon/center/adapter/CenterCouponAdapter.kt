/*
 * Renders the coupon center's mixed list of rows: the public constructor binds to the application
 * context and registers a coupon item delegate, built with false, plus a type-header delegate, so
 * one Any list can show both row kinds.
 */
package com.sylevan.yhmalls.module_mine.coupon.center.adapter

import android.content.Context

import com.sylevan.yhmalls.baselib.adapter.MultiItemTypeAdapter
import com.sylevan.yhmalls.baselib.base.BaseApplication
import com.sylevan.yhmalls.module_mine.coupon.home.delegate.CouponItemDelegate
import com.sylevan.yhmalls.module_mine.coupon.home.delegate.TypeDelagete

class CenterCouponAdapter private constructor(context: Context, list: MutableList<Any>) : MultiItemTypeAdapter<Any>(context, list) {
    constructor(list: MutableList<Any>) : this(BaseApplication.instance, list) {
        addItemViewDelegate(CouponItemDelegate(false))
        addItemViewDelegate(TypeDelagete())
    }

}
