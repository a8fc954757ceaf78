/*
 * Immutable record for one goods entry, holding prices, coin and integral costs, stock, labels and
 * SKU identifiers; as a data class it gets value-based equality, hashCode and copy().
 */
package com.sylevan.yhmalls.module_mine.home.bean

/**
 * Every property is non-null and has no default, so all 23 values must be supplied when an
 * instance is built.
 */
data class GoodsList(
    val accordingType: Int,
    val actualPrice: Double,
    val cashMaxPrice: Int,
    val coinCost: Int,
    val coinMax: Int,
    val galleryImg: String,
    val goodsId: String,
    val goodsName: String,
    val icon: String,
    val id: String,
    val immediatelyBuy: Boolean,
    val integral: Int,
    val labelConfigId: String,
    val labelName: List<String>,
    val merLabel: String,
    val originPrice: Double,
    val payType: Int,
    val skuId: String,
    val skuName: String,
    val stock: Int,
    val totalCount: Int,
    val type: Int,
    val videoRealUrl: String
)
