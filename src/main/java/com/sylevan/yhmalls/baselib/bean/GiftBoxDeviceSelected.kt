/*
 * Pairs a nullable device name with a mutable selection flag.
 */
package com.sylevan.yhmalls.baselib.bean

data class GiftBoxDeviceSelected(
    val DeviceName: String?,
    var isSelected: Boolean,

)
