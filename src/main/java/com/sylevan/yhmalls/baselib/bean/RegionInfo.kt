package com.sylevan.yhmalls.baselib.bean

import java.io.Serializable

/**
"createdate": 1497335327,
"id": 1,
"name": "广州市",
"parentid": 0,
"type": 2
 */
data class RegionInfo(val createdate:Int, val id:Long, val name:String, val parentid:Long = 0, val type:Int, var allInfo:String? = null):
    Serializable
