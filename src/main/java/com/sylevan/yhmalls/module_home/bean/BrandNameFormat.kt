/*
 * Holds an id, name and sort triple, with equality and copy generated by the data class.
 */
package com.sylevan.yhmalls.module_home.bean

data class BrandNameFormat(
    val id: String,
    val name: String,
    val sort: Int
)
