/*
 * Gathers the values describing one mall entry, such as coordinates, distance, counts, image
 * strings and text, in a Serializable data class.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
 * Only dynamics and tags may be null, so every other field must be given. Java serialization
 * throws at runtime if dynamics or any goodsStockPromoteDoList element cannot be serialized.
 */
data class SimpleMallInfo(
    val activityName: String,
    val activityCount: Int,
    val bgImg: String,
    val browses: Int,
    val bucId: Long,
    val businessCount: Int,
    val context: String,
    val county: String,
    val distance: Double,
    val drighted: String,
    val dynamics: Dynamics?,
    val endTime: Long,
    val followCount: Int,
    val goodsStockPromoteDoList: List<Any>,
    val id: Long,
    val iscollect: Int,
    val lat: Double,
    val lng: Double,
    val logo: String,
    val mark: String,
    val marketAddress: String,
    val address: String,
    val minPromotePrice: Int,
    val name: String,
    val needed: String,
    val nousage: Int,
    val sort: Int,
    val tags: String?,
    val trade: String,
    val tradeName: String,
    val icon: String,
    val mainImg: String,
    val title: String,
    val shopCount: String
) : Serializable
