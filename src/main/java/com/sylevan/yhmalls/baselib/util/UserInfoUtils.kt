/*
 * Reports login state and token through getters that always return fixed constants.
 */
package com.sylevan.yhmalls.baselib.util

/**
 * 用户相关
 */
object UserInfoUtils {

    val isLogin:Boolean
        get()= true

    val token:String
        get()= ""

}
