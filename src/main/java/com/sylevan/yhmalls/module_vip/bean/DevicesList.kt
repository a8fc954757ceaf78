/*
 * Holds one page of market records with its paging counters; every class in the page, down to each
 * device, is Serializable.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class DevicesList(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
): Serializable
