/*
 * Pairs couponId with a fromWhere code; both are var and mutable.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class CouponDetailParams(
var couponId:Long,
var fromWhere:Int
):Serializable
