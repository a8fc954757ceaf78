/*
 * Serializable shop summary that can be turned into a Shops value.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class RecommendShop (
    val address: String,
    val id: Long,
    val img: String,
    val shopName: String
) : Serializable {
    /**
     * The id is passed as text and img fills two slots; every other argument is a fixed value.
     */
    fun toShops() = Shops(address, 0, null, "", id.toString(), img, img, "", shopName, "0.00", "")
}
