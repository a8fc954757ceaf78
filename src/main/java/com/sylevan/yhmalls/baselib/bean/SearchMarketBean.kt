/*
 * Immutable value holder whose equals, hashCode and copy cover all six properties.
 */
package com.sylevan.yhmalls.baselib.bean

data class SearchMarketBean (
        val id: String,
        val name: String,
        val tags: String,
        val type: Int,
        val logo: String,
        val mainImg: String
)
