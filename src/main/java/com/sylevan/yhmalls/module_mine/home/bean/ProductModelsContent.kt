/*
 * One selectable model value: an integer id, its text and a ModelStatus.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

data class ProductModelsContent(var id:Int, var content:String, var status:ModelStatus):Serializable
