/*
 * Carries an address, contact and delivery person as one immutable Serializable value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

data class ChangeAddressBean(
    val address: String,
    val contact: String,
    val deliveryPerson: String
) : Serializable
