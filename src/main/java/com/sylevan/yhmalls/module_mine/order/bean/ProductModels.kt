/*
 * Serializable named list of string values; the list itself can be changed.
 */
package com.sylevan.yhmalls.module_mine.order.bean

import java.io.Serializable

data class ProductModels(var name: String, var values: MutableList<String>) : Serializable
