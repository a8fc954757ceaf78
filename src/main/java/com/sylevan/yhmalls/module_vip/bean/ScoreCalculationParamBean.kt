/*
 * Value holder grouping a goods id and a sku id with a list of MerReq entries.
 */
package com.sylevan.yhmalls.module_vip.bean

data class ScoreCalculationParamBean(
    val goodsId: String,
    val merReqs: List<MerReq>,
    val skuId: String
)
