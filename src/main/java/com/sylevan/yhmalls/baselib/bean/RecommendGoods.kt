/*
 * Immutable holder for a recommended good; only videoUrl may be null, and it is not Serializable.
 */
package com.sylevan.yhmalls.baselib.bean

data class RecommendGoods(
    val imgs: String,
    val introduce: String,
    val mainImg: String,
    val name: String,
    val type: Int,
    val videoUrl: String?
)
