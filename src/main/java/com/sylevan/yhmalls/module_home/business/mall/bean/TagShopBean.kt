/*
 * Holds one page of paged shop results with page position, counts and records.
 */
package com.sylevan.yhmalls.module_home.business.mall.bean

data class TagShopBean(
    val current: Int,
    val pages: Int,
    val records: List<RecordSceneChild>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
