/*
 * Serializable brand record; collect, imgs, introduce, mainImg, type and brandName can be changed
 * after construction, and iscollect defaults to 0, brandName to null.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class SimpleBrandInfo(
        var collect: Int,
        val id: String,
        val iscollect: Int = 0,
        val logo: String,
        val name: String,
        val status: Int,
        val starttime: Long,
        val endtime: Long,
        var imgs: String?,
        val remarkImg: String?,
        var introduce: String?,
        var mainImg: String?,
        var type: String?,
        var brandName: String? = null
) : Serializable
