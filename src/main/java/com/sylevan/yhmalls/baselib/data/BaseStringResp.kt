/*
 * Describes a serializable response envelope whose result payload is a nullable string.
 */
package com.sylevan.yhmalls.baselib.data

import kotlinx.serialization.Serializable

/**
 * Only page has a default, so the other fields must be present when decoding under default
 * settings.
 */
@Serializable
data class BaseStringResp (
    var resultCode: Int,
    var resultMessage: String?,
    var success: Boolean?,
    var status: String?,
    var msg: String?,
    var count: Int,
    var currentPage: Int,
    var page: Int = 0,
    var result: String?,
)
