/*
 * Three status constants, Serializable so values can travel through Java serialization.
 */
package com.sylevan.yhmalls.module_mine.points.bean

import java.io.Serializable

enum class ModelStatus :Serializable {
    UNABLED,
    NORMAL,
    ENABLED
}
