/*
 * Serializable three-state status; ordinals follow declaration order, UNABLED first at zero.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

enum class ModelStatus : Serializable{
    UNABLED, NORMAL, ENABLED
}
