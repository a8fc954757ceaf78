/*
 * Serializable, mutable pair of a title string and its integer id.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

data class ProductModelsTitle(
    var title: String,
    var id: Int
) : Serializable
