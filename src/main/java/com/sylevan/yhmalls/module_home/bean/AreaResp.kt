/*
 * Groups AreaRe entries under one county; only isSelected can change.
 */
package com.sylevan.yhmalls.module_home.bean

data class AreaResp(
    val areaRes: List<AreaRe>,
    val countyId: String,
    val countyName: String,
    var isSelected: Boolean
)
