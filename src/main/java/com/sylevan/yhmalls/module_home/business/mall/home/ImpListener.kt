/*
 * Callback that receives the user id when membership opening is confirmed.
 */
package com.sylevan.yhmalls.module_home.business.mall.home

interface ImpListener {
    fun userOpen(id:String)
}
