/*
 * Holds one brand's detail fields in a data class where only iscollect can change after
 * construction, and propagateVideo and recommendGoodsList may be null.
 */
package com.sylevan.yhmalls.baselib.bean

data class NewBrandDetail(
    val backgroundImg: String,
    val brandName: String,
    val cooperationFalg: Boolean,
    val id: String,
    val introduce: String,
    var iscollect: Boolean,
    val logo: String,
    val memberFlag: Boolean,
    val propagateVideo: String?,
    val recommendGoodsList: List<RecommendGoods>?,
    val recommendGoodsName: String,
    val state: Int
)
