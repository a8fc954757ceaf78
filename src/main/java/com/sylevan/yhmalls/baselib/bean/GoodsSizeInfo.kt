/*
 * Describes one specification with its value list and mutable selection state; id, selectedIndex
 * and frameIndex default to 0, the strings to null.
 */
package com.sylevan.yhmalls.baselib.bean

data class GoodsSizeInfo(
    var id: Long = 0,

    //规格名
    var name: String? = null,

    //规格
    val values: List<String>? = null,

    //sku
    var sku: String? = null,

    var selectedIndex: Int = 0,

    //选中图片的位置
    var frameIndex: Int = 0,

    //选中值
    var selectedValue: String? = null
)
