/*
 * Holds one mall record as an immutable value with coordinates, address, tags and counters;
 * equality, hashing and copy come from the data class.
 */
package com.sylevan.yhmalls.baselib.bean

/**
 * All properties are non-null; needed accepts a value of any non-null type.
 */
data class RecordMall(
    val activityCount: Int,
    val county: String,
    val distance: Double,
    val drighted: String,
    val featuresTagContent: String,
    val featuresTagName: String,
    val featuresTagRemark: String,
    val followCount: Int,
    val icon: String,
    val id: String,
    val iscollect: Int,
    val lat: Double,
    val lng: Double,
    val logo: String,
    val marketAddress: String,
    val memberRelationFlag: Int,
    val name: String,
    val needed: Any,
    val shortName: String,
    val tagName: String,
    val tags: String,
    val title: String,
    val tradeName: String
)
