/*
 * Holds one Format entry: an id, firsttTypeName and an integer sort key.
 */
package com.sylevan.yhmalls.module_home.bean

data class Format(
    val firsttTypeName: String,
    val id: String,
    val sort: Int
)
