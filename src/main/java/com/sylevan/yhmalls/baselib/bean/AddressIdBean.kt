/*
 * One-field data class that holds only an address id string.
 */
package com.sylevan.yhmalls.baselib.bean

data class AddressIdBean(
    val id: String
)
