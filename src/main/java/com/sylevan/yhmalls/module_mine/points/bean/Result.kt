/*
 * Carries one goods item's details along with a delivery address, phone, order type, integral
 * value, prices and stock id.
 */
package com.sylevan.yhmalls.module_mine.points.bean

/**
 * The fields typed Any have no fixed shape, so reading them needs a cast first.
 */
data class Result(
    val address: String,
    val addressPlaceModel: Any,
    val baseUserAddress: BaseUserAddress,
    val blGoodsStockPromote: Any,
    val brandName: String,
    val expireTime: Int, //有效时长
    val goodsFormat: String,
    val goodsId: Int,
    val goodsImg: String,
    val goodsModel: String,
    val goodsName: String,
    val integralGoodsStockPromote: Any,
    val integralValue: Int,
    val orderType: Int,
    val originPrice: Int, //原价
    val phone: String,

    val price: Int,
    val stockId: Int,
)
