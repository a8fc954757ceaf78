/*
 * Holds one address as an immutable value whose equality compares all nine fields, and it can be
 * written out through Java serialization.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class UserAddress(val address: String, val city: String, val county: String, val id: String, val mobile: String,
                       val name: String, val province: String, val type: Boolean, val zipcode: String) : Serializable
