/*
 * Serializable mutable holder pairing a title string with an integer id.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class ProductModelsTitle(
    var title:String,
    var id:Int) : Serializable
