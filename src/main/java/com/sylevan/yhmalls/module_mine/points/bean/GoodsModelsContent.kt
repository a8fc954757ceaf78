/*
 * Holds an id, content text and ModelStatus as mutable fields of a Serializable value.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

data class GoodsModelsContent(var id: Int, var content: String, var status: ModelStatus) :
    Serializable {
}
