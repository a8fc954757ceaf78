/*
 * Value holder whose only mutable field, isOpen, still counts toward equals and hashCode, so
 * changing it alters both.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class MarketFloorServiceDeviceResX(
    val facilityId: String,
    val imgs: String,
    val marketDeviceFigureResList: List<MarketDeviceFigureResX>,
    val name: String,
    var isOpen: Boolean
)
