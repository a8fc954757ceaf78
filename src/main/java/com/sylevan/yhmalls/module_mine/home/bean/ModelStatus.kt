/*
 * Defines three fixed status values; as enum constants, each is a single Serializable instance.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

enum class ModelStatus: Serializable{
    UNABLED,
    NORMAL,
    ENABLED
}
