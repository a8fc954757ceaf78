/*
 * Holds one version-check record as immutable values, with equality and copy() generated by the
 * data class.
 */
package com.sylevan.yhmalls.module_home.bean

data class CheckVersionBean(
    val appVersion: String,
    val createTime: String,
    val flag: Int,
    val forceUpdate: Int,
    val id: String,
    val types: Int,
    val updateTime: String,
    val version: Int,
    val downloadUrl: String,
    val message: String,
)
