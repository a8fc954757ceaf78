/*
 * Serializable tab record in which every field is nullable.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class DynamicTabsInfo(
    var adminId: Int?,
    var createTime: String?,
    var deleted: Int?,
    var icon: String?,
    var id: Long?,
    val tagName: String?,
    val tagType: Int?,
    val updateTime: String?
) : Serializable {
    /**
     * Builds a tab from just a name and an id, leaving every other field null.
     */
    constructor(tagName: String?, id: Long?) : this(
        null, null, null, null,
        id, tagName, null, null
    )
}
