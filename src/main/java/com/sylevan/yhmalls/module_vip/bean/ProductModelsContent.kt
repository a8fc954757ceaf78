/*
 * Serializable mutable holder of an integer id, content text and ModelStatus.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class ProductModelsContent(
    var id:Int,
    var content:String,
    var status: ModelStatus) : Serializable
