/*
 * Models one entry of the brand and place lists that VIPHomeData carries.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class VIPFollowModel(
    val integral : Int,
    val logo : String?,
    val otherId : Long,
    val name : String,
    var disable : Boolean = false,
    val nousage : Int,
    val createTime: String,
    val remindCount: Int,
    val types: Int,
) : Serializable
