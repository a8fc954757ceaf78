/*
 * Holds one promoted goods entry for a place: the special-sale price next to the listed, platform
 * and place guide prices, the total and remaining promotion stock, the sold count, a display
 * switch, and where the place is by floor and room number.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Every field is a var, so equals and hashCode follow the current values; only the six fields
 * given defaults may be left out when constructing.
 */
data class GoodsStockPromote(
    var businessName:String? = null,       // 商家名称
    var distance: Double,                 // 距离
    var endTime: String?,                 // 投放截止时间
    var goodsId: Long,                    // 产品的产品id
    var id:Long,                          // ID
    var img:String?,                      // 图片
    var name:String?,                     // 名称
    var placeName:String? = null,          // 点位名称
    var promotePrice:Double,              // 特卖
    var promoteStock:Int,                 // 特卖总库存数
    var surplusStock:Int,                 // 特卖剩余库存数
    var isOpen:Boolean = false,            // 商品显示开关
    var count: Int,                       // 商品已售数量
    var minPrice:Double,                  // 平台
    var originalPrice:Double,             // 标价
    var brandId: Long,                    // 产品的品牌
    var placePrice: Double,               // 点位的销售指导价
    var areaFloor:String? = null,         // 点位的楼层
    var areaHouseNumber:String? = null,   // 点位的房号
    var countNumber:String? = null        // 特卖的序列号
):Serializable
