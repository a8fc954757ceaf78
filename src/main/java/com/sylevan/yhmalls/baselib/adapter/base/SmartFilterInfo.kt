package com.sylevan.yhmalls.baselib.adapter.base

import java.io.Serializable

/**
 * 智慧招商过滤大类
 */

data class SmartFilterInfo(var isSelected: Boolean, var name: String,var id:Int) : Serializable
