/*
 * Floor plane figure entry whose isSelected and position can be reassigned after construction.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class MarketDeviceFigureResX(
    val facilityId: String,
    val floor: String,
    val planeFigure: String,
    val sort: Int,
    var isSelected:Boolean,
    var position:Int
)
