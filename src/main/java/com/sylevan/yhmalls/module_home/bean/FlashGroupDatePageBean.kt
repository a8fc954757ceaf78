/*
 * One page of RecordTow records with paging counters; records is a MutableList, so holders can
 * change entries in place.
 */
package com.sylevan.yhmalls.module_home.bean

data class FlashGroupDatePageBean(
    val current: Int,
    val pages: Int,
    val records: MutableList<com.sylevan.yhmalls.module_home.bean.RecordTow>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
