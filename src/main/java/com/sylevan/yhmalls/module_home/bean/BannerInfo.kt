/*
 * Serializable record in which the Long fields default to 0, the nullable String fields must be
 * passed, and only id is mutable.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class BannerInfo(
    var id: Long = 0L,
    val img: String?,
    val type: Long = 0L,
    val url: String?,
    val count: Long = 0L,
    val label: String?,
    val image: String?

) : Serializable {
}
