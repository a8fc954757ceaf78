/*
 * Value holder pairing one name with its list of string values.
 */
package com.sylevan.yhmalls.module_vip.bean

data class SKUBeanItem(
    val name: String,
    val values: List<String>
)
