/*
 * Serializable named group holding a count, an untyped sort value and optional child entries.
 */
package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

data class MarketFormatsRes (
    val count: Int,
    val formatsName: String,
    val id: String,
    val marketFormatsResList: List<MarketFormatsResChild>?,
    val sort: Any
):Serializable
