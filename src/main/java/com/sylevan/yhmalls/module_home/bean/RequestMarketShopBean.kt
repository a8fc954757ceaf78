/*
 * Request payload where marketId is required, while floorId and marketAreaId may be null.
 */
package com.sylevan.yhmalls.module_home.bean

data class RequestMarketShopBean(
    val floorId: String?,
    val marketAreaId: String?,
    val marketId: String
)
