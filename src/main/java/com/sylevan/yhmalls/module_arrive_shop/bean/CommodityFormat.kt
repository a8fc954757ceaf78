package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 * First-level goods category of the arrive-shop tabs; handed to its fragment as an argument.
 */
data class CommodityFormat(
    val id: String
) : Serializable
