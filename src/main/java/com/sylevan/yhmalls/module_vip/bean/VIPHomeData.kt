/*
 * Bundles integral, phone and the brand and place lists; it is Serializable, and so are its
 * VIPFollowModel elements.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class VIPHomeData(
    val integral: Int,
    val phone: String,
    val brandList: List<VIPFollowModel>,
    val placeList: List<VIPFollowModel>
) : Serializable
