package com.sylevan.yhmalls.module_arrive_shop.bean

/**
 * One sort or filter option of a popup list. The Java popups read and set the fields directly.
 */
class CouponFilterInfo(
    @JvmField var id: Int,
    @JvmField var name: String,
    @JvmField var isSelected: Boolean
)
