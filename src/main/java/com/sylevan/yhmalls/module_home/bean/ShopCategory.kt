/*
 * Serializable shop category with icon and type name; sort and isSelected are var, so an existing
 * instance can change them.
 */
package com.sylevan.yhmalls.module_home.bean

import java.io.Serializable

data class ShopCategory(val id: String,
                        val iconImg: String,
                        val firsttTypeName: String,
                        var sort: Int,
                        var isSelected: Boolean
) : Serializable
