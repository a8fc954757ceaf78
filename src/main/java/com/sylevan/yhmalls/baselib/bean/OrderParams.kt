package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * The order detail screen's argument, passed under "order_params".
 */
data class OrderParams(
    val orderId: String,
    val orderType: Int
) : Serializable
