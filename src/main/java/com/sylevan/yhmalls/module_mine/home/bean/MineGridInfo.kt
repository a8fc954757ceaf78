/*
 * Holds a grid cell's Int logo and title, plus infoCount, its only mutable field.
 */
package com.sylevan.yhmalls.module_mine.home.bean

import java.io.Serializable

data class MineGridInfo(val logo:Int,
                        val title:String,
                        var infoCount:Int):Serializable
