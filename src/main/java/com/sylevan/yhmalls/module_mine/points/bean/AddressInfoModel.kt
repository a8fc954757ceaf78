/*
 * Holds a recipient's name, mobile number and address.
 */
package com.sylevan.yhmalls.module_mine.points.bean

data class AddressInfoModel(
    val address: String,
    val mobile: String,
    val name: String
)
