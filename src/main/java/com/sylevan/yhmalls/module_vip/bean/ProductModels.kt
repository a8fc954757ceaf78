/*
 * Serializable holder pairing a model name with a mutable list of values.
 */
package com.sylevan.yhmalls.module_vip.bean

import java.io.Serializable

data class ProductModels(
    var name:String,
    var values:MutableList<String>):
    Serializable
