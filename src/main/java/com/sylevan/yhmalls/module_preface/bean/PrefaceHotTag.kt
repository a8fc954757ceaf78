/*
 * Serializable hot-tag record; id and uid default to 0, createTime to null.
 */
package com.sylevan.yhmalls.module_preface.bean

import java.io.Serializable

data class PrefaceHotTag(
    var createTime: String? = null,
    var id: Long = 0,
    var img: String?,
    var name: String?,
    var recommend: Int,
    var uid: Long = 0
) : Serializable
