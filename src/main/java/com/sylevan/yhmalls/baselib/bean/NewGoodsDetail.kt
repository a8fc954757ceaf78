/*
 * Holds one goods detail record as an immutable value: prices, coin and integral amounts, stock
 * and SKU ids, merchant and market names, media URLs and label configs, all set once through the
 * constructor and compared field by field.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Only businessId, detailImg, labelConfigs, videoRealUrl and useTypeName accept null. Java
 * serialization also writes the labelConfigs and stocks lists, so their elements must be
 * serializable or writing the object throws NotSerializableException.
 */
data class NewGoodsDetail(val activeMaxGet: Boolean, val actualPrice: Double,
                          val businessId: String?,
                          val cashMaxPrice: Int, val coinCost: Int, val coinMax: Int, val detailImg: String?,
                          val deviceId: String, val deviceNumber: String, val distance: Int,
                          val galleryImg: String, val goodsId: String, val goodsName: String,
                          val integral: Int, val labelConfigId:String,
                          val labelConfigs:List<LabelConfig>?, val latitudeType: Int,
                          val levelFalg: Boolean, val levelName: String, val marketLogo: String,
                          val marketName: String, val maxGet: Int, val merName: String,
                          val merlabel: String, val models:String, val originDeduction: Double, val originPrice: Double,
                          val parameter: String, val payType:Int,
                          val priceDesc: String, val sku:String, val skuId: String, val statement: String,
                          val stock: Int, val stockId: String, val stocks: List<GoodsStock>,
                          val type: Int, val updateTime: String,
                          val useType: Int, val videoRealUrl: String?,
                          val useTypeName: String?, val userCollect: Boolean):Serializable
