/*
 * Serializable county entry with child areas; only isSelected can be changed after construction.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class AreaInfo(
    val areaRes: List<ChildAreaInfo>,
    val countyId: Int,
    val countyName: String,
    var isSelected:Boolean
):Serializable{

}
