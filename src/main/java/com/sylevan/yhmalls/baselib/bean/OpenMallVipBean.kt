/*
 * Holds a nullable businessId, two Int type codes and fromOtherId.
 */
package com.sylevan.yhmalls.baselib.bean

data class OpenMallVipBean (
        val businessId:String?,
        val businessType:Int,
        val fromTypes:Int,
        val fromOtherId:String)
