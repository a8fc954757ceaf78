/*
 * Serializable result of the splash ad query; id defaults to -1 when not given.
 */
package com.sylevan.yhmalls.main.bean

import java.io.Serializable

data class AdInfo(
    var height: String?,
    var id: Long = -1,
    var img: String?,
    var url: String?,
    var width: String?
) : Serializable
