/*
 * Pairs a name with its list of string values, both reassignable, as a Serializable value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

data class GoodsModels(var name: String, var values: List<String>) : Serializable {
}
