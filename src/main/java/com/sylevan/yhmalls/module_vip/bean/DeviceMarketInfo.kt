package com.sylevan.yhmalls.module_vip.bean

/**
 * 设备市场信息
 * @property businessId 商家id
 * @property deviceId 设备id
 * @property deviceName 设备名称
 * @property logo 市场logo
 * @property marketName 市场名称
 * @property positionDes 位置描述
 * @property positionImg 位置图片
 * @property longitude 经度
 * @property latitude 纬度
 */

data class DeviceMarketInfo(
    val businessId:String,
    val deviceId:String,
    val deviceName:String,
    val logo:String,
    val marketName:String,
    val positionDes:String,
    val positionImg:String,
    val longitude:Double,
    val latitude:Double
)
