/*
 * Declares okListener, a method taking no arguments and returning nothing, for implementers to
 * supply.
 */
package com.sylevan.yhmalls.module_mine.points.imp

interface CouponImp {
    fun okListener()
}
