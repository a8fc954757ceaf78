/*
 * A model group title paired with an integer id; both fields are mutable.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

data class ProductModelsTitle(var title:String, var id:Int):Serializable
