/*
 * Carries one business record as a Serializable data class; createTime and updateTime are typed
 * Any and must hold serializable objects, or serializing fails.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

data class BusinessInfoModel(
    val address: String,
    val brandId: Int,
    val brandName: String,
    val createTime: Any,
    val deleted: Int,
    val id: Int,
    val logo: String,
    val name: String,
    val phone: String,
    val placeAdress: String,
    val placeId: Int,
    val updateTime: Any
):Serializable
