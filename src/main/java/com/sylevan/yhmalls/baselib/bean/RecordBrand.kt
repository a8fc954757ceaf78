package com.sylevan.yhmalls.baselib.bean

/**
 * 品牌
 *
 */
data class RecordBrand(
        val activeCount: Int,
        val businessId: String,
        val county: String,
        val followNumber: Int,
        val houseNumber: String,
        val id: String,
        val logo: String,
        val marketAddress: String,
        val marketFloorName: String,
        val marketName: String,
        val marketTradeName: String,
        val member: Int,
        val name: String,
        val nousage: Int,
        val shopAddress: String,
        val shopCount: Int,
        val state: Int,
        val top: Int,
        val tradeName: String,
        val type: Int,
        val uid: String
)
