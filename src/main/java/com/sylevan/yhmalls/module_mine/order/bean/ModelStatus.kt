/*
 * Three serializable status constants; declaration order makes UNABLED ordinal zero.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

enum class ModelStatus : Serializable {
    UNABLED,
    NORMAL,
    ENABLED,
}
