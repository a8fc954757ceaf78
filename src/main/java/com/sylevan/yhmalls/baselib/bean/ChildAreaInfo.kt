/*
 * Holds one area entry as a Serializable value whose isSelected flag can change.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class ChildAreaInfo(
    val county: String,
    val countyId: Long,
    val id: Long,
    val tradeName: String,
    var isSelected:Boolean
):Serializable
