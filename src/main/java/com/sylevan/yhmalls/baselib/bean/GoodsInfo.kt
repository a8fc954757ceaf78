package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Java serialization needs GoShopCoupon, GoodsStockPromoteRes, GoodsStock2, BrandInfoRes and
 * Parameter to be Serializable too, or writing this throws NotSerializableException. With no
 * serialVersionUID, changing fields breaks reading saved instances. Only goShopCoupon, tagList and
 * mainImg may be null; copy() shares blGoodStockList.
 */
data class GoodsInfo(
    val areaFloor: String,
    val areaHouseNumber: String,
    val brandId: Long,
    val businessName: String,
    val count: Int,
    val countNumber: Int,
    val distance: Double,
    val endTime: Long,
    val goShopCoupon: GoShopCoupon?,
    val goodsId: Long,
    val goodsStockPromoteResList: List<GoodsStockPromoteRes>,
    val id: Long,
    val img: String,
    val minPrice: Double,
    val name: String,
    val originalPrice: Double,
    val placeName: String,
    val placePrice: Double,
    val promotePrice: Double,
    val promoteStock: Int,
    val promoteType: Int,
    val surplusStock: Int,
    val tagList: List<String>?,
    val tags: String,
    val blGoodStockList: MutableList<GoodsStock2>,
    val baseModelId: Long,
    val brandInfoRes: BrandInfoRes,
    val brandNumber: String,
    val businessCollectFlag: Boolean,
    val businessId: Long,
    val floor: String,
    val goodsInfoName: String,
    val houseNumber: String,
    val imgs: String,
    val introduce: String,
    val isParams: Int,
    val isstock: Int,
    val mainImg: String?,
    val maxPrice: Double,
    val models: String,
    val params: String,
    val ruleDescription: String,
    val publishTime: Long,
    val qrCode: Long,
    val saleStock: Int,
    val state: Int,
    val stock: Int,
    val sellingPoint: String,
    val parameters: List<Parameter>,
    val minNum: Int
):Serializable
