package com.sylevan.yhmalls.baselib.bean

/**
 * Upload credential for one file: the object key and its upload token.
 */
data class QiniuNewToken(
    val key: String?,
    val token: String?
)
