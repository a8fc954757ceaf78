/*
 * Holds one business entry's score values, logo and ids.
 */
package com.sylevan.yhmalls.module_mine.order.bean

/**
 * isSelected is the only mutable field, and blocId alone may be null.
 */
data class ScoreOrderManualBean(
    val boxScore: Int,
    val busienssId: String,
    val busienssType: Int,
    val businessName: String,
    val businessScore: Int,
    val logo: String,
    val memberId: String,
    var isSelected: Boolean,
    val baseType: Int,
    val score: Int,
    val blocFlag:Int,
    val blocId:String?
)
