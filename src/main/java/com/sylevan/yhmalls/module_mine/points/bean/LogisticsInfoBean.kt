/*
 * Bundles address, contact and logistics fields with a list of SfLogisticsInfoRes entries.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class LogisticsInfoBean(
    val address: String,
    val contact: String,
    val logisticsName: String,
    val logisticsNo: String,
    val sfLogisticsInfoResList: List<SfLogisticsInfoRes>
)
