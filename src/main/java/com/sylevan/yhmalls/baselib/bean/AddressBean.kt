/*
 * Immutable address record with contact name, mobile, province, city, county, address line and a
 * boolean type.
 */
package com.sylevan.yhmalls.baselib.bean

data class AddressBean(
    val address: String,
    val city: String,
    val county: String,
    val id: String,
    val mobile: String,
    val name: String,
    val province: String,
    val type: Boolean
)
