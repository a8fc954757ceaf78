/*
 * Mutable data holder; changing either var also changes its equals and hashCode.
 */
package com.sylevan.yhmalls.baselib.bean

data class SearchRecordInfo constructor(
    var searchRecord: String,
    var searchTime: Long
)
