/*
 * Immutable data holder for a payment tag's text, icon, id and integer codes.
 */
package com.sylevan.yhmalls.module_vip.bean

data class PayTagListBean(
    val description: String,
    val icon: String,
    val id: String,
    val recommend: Int,
    val tagName: String,
    val payToolType: Int
)
