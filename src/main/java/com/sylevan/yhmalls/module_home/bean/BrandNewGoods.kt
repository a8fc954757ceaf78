/*
 * Holds one item keyed by id and brandId, with text, image, video, timestamp and integer fields;
 * every field is non-null.
 */
package com.sylevan.yhmalls.module_home.bean

data class BrandNewGoods(
    val brandId: String,
    val createTime: String,
    val flag: Int,
    val id: String,
    val imgs: String,
    val introduce: String,
    val mainImg: String,
    val name: String,
    val type: Int,
    val updateTime: String,
    val version: Int,
    val videoUrl: String
)
