/*
 * Serializable holder of Record items with four integer counters and one flag.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class DevicesList(
    val current: Int,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
) : Serializable
