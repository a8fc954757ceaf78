/*
 * Holds one record of goods, SKU, price, coin and stock values in an immutable data class, with
 * equality, hashing and copy generated from every listed property.
 */
package com.sylevan.yhmalls.module_mine.home.bean

/**
 * No property is nullable or has a default, so each instance needs a value for all of them;
 * labelName holds its elements as Any, so readers must cast them.
 */
data class RecommendRecord(
    val accordingType: Int,
    val actualPrice: Double,
    val cashMaxPrice: Double,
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
    val labelName: List<Any>,
    val merLabel: String,
    val originPrice: Int,
    val payType: Int,
    val skuId: String,
    val skuName: String,
    val stock: Int,
    val totalCount: Int,
    val type: Int,
    val videoRealUrl: String
)
