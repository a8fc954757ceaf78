/*
 * Pairs a model name with its list of option value strings.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

data class ProductModels(var name: String, var values: List<String>):Serializable
