/*
 * Holds a mutable title string and integer id as one Serializable value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

data class GoodsModelsTitle(var title: String, var id: Int) : Serializable {
}
