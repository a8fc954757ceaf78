/*
 * Immutable mall record whose properties are all non-null; those typed Any accept values of any
 * type.
 */
package com.sylevan.yhmalls.module_home.bean

data class SceneNearMallBean(
    val address: String,
    val distance: Double,
    val icon: Any,
    val id: String,
    val latitude: Double,
    val limitFlag: Any,
    val logo: String,
    val longitude: Double,
    val name: String,
    val shopCount: Int,
    val tagName: Any,
    val title: Any,
    val traffic: Any
)
