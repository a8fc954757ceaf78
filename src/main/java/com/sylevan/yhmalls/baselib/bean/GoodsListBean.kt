/*
 * Groups the goods entries of one goods type with that type's code and display name.
 */
package com.sylevan.yhmalls.baselib.bean

data class GoodsListBean(
    val goodsListDtos: List<GoodsDtos>,
    val goodsType: Int,
    val goodsTypeName: String
)
