/*
 * Three serializable states, used as the status of each goods model content entry.
 */
package com.sylevan.yhmalls.module_arrive_shop.bean

import java.io.Serializable

/**
 *
 * @ProjectName:    YHMalls
 * @Package:        com.sylevan.yhmalls.module_arrive_shop.bean
 *
 */
enum class ModelStatus() : Serializable {
UNABLED,    NORMAL, ENABLED

}
