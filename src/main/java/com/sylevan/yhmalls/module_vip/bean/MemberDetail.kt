/*
 * Serializable member detail record bundling coupon and activity lists with integral points,
 * images and text fields; only rpActivityInfoRes may be null, so callers must null-check it.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class MemberDetail(val clause: String,
                        val couponInfoResList: List<CouponInfo>,
                        val integral: Long,
                        val mainImg: String,
                        val name: String,
                        val platformName: String,
                        val registerTime: Int,
                        val remarkImg: String,
                        val rpActivityInfoRes: List<RpActivityInfo>?,
                        val userName: String): Serializable {
}
