/*
 * Holds one goods record, including its activity stock, parameter and stock lists, as an immutable
 * data class with value-based equals, hashCode and copy, written through Java serialization.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

/**
 * Serializing succeeds only if ActivityStock, Parameter, Stock and the list objects held here are
 * serializable too; the favour prices are Double, while maxPrice and minPrice are kept as String.
 */
data class MerchandiseGoods(
    val activityId: Long,
    val activityStocks: List<ActivityStock>,
    val baseModelId: Long,
    val favourMaxPrice: Double,
    val favourMinPrice: Double,
    val favourType: Int,
    val firstType: String,
    val goodsId: Long,
    val id: Long,
    val imgs: String,
    val imgsUrl: String,
    val introduce: String,
    val introduceUrl: String,
    val mainImg: String,
    val mainImgUrl: String,
    val maxPrice: String,
    val minPrice: String,
    val models: String,
    val name: String,
    val paramId: Long,
    val parameters: List<Parameter>,
    val secondType: String,
    val stocks: List<Stock>,
    val thirdType: String
) : Serializable
