/*
 * Serializable, mutable holder pairing an id and text content with a ModelStatus.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

data class ProductModelsContent(
    var id: Int,
    var content: String,
    var status: ModelStatus
) : Serializable
