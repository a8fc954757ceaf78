/*
 * Serializable category; floor, url and isSelected are mutable body properties with defaults.
 */
package com.sylevan.yhmalls.module_preface.bean

import java.io.Serializable

class PrefaceCategoryInfo(
    var id: Long? = 0,
    var name: String,
    var sort: Int
) : Serializable {
    var floor: Int = 0
    var url: String? = null
    var isSelected: Boolean = false
}
